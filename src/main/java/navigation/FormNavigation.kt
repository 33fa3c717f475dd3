package navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import base.AccountFormFragment
import util.FragmentExtensions

/** The activity, as the owner of a screen's shared view models. */
class ActivityOwnerProducer(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireActivity()
}

/** A form step's skip button; kind 2, the withdrawal account step, leaves the step without saving. */
class SkipClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 2) (fragment as AccountFormFragment).flow.onBack(FragmentExtensions.currentDestinationId(fragment))
    }
}
