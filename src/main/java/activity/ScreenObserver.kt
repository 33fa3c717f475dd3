package activity

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cards.cardsViewModel
import viewmodel.CardItem
import viewmodel.CardsViewModel

/**
 * Kind 1 ([target] the cards view model): switches the lock of the card it gets. Kind 2 ([target] a cards
 * screen): shows the view model's message for the host.
 */
class ScreenObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == null) return
        if (kind == 1) {
            (target as CardsViewModel).run {
                cardStatus.value = null
                updateCardStatus(value as CardItem)
            }
        } else {
            val fragment = target as Fragment
            fragment.cardsViewModel().activityEvent.value = null
            Toast.makeText(fragment.requireContext(), value as Int, Toast.LENGTH_LONG).show()
        }
    }
}
