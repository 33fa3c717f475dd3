package base

import android.view.View
import androidx.lifecycle.Observer
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.statement.StatementDeliveryFragment

/** Observers of screens' state; [index] says which: 7 enables the statement delivery upload once a type is chosen. */
class IndexedLambda(private val index: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            7 -> (target as StatementDeliveryFragment).view?.findViewById<View>(R.id.submit_button)?.isEnabled = value != null
        }
    }
}
