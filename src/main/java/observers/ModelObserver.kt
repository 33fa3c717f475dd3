package observers

import androidx.lifecycle.Observer
import viewmodel.CardItem
import viewmodel.CardsViewModel

/** Kind 2 ([target] the cards view model): activates the card it gets. */
class ModelObserver(private val kind: Int, private val target: Any) : Observer<CardItem?> {
    override fun onChanged(value: CardItem?) {
        if (kind == 2 && value != null) {
            (target as CardsViewModel).run {
                cardUpdate.value = null
                updateCard(value)
            }
        }
    }
}
