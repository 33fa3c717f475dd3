package lambdas

import androidx.lifecycle.Observer
import com.garvemex.fismobile.fragment.statement.StatementDeliveryConfirmation

/** Observers of screens' events; [index] says which: 13 takes the statement delivery confirmation home. */
class IndexedObserver(private val index: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            13 -> (target as StatementDeliveryConfirmation).navigateHome()
        }
    }
}
