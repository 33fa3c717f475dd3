package app.click

import android.view.View
import androidx.fragment.app.Fragment
import util.navigateUp

/** Back button of the account preference pages (action 0 auto payment, 1 auto reimbursement): leaves [fragment]'s screen. */
class FragmentActionListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.navigateUp()
}
