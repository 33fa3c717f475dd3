package cards

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.fragment.cards.CardsFragment
import com.garvemex.fismobile.repository.model.cards.Card
import org.koin.androidx.viewmodel.ext.android.getViewModel
import util.mainActivity
import util.navigate
import viewmodel.CardItem
import viewmodel.CardsViewModel

/** The cards view model the cards screens share (the host's). */
fun Fragment.cardsViewModel(): CardsViewModel = requireActivity().getViewModel()

/** The cards screen's observers: kind 0 shows the rows, kind 1 opens the screen the view model asks for. */
class CardsObserver(private val fragment: CardsFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            (fragment.view?.findViewById<RecyclerView>(R.id.cards_list)?.adapter as CardsAdapter?)?.items = value as List<CardItem>
        } else if (value != null) {
            fragment.cardsViewModel().fragmentEvent.value = null
            fragment.navigate(value as Int)
        }
    }
}

/** Shows an error of a cards request over the host. */
class ApiErrorHandler(private val fragment: CardsFragment) : (ApiException) -> Unit {
    override fun invoke(error: ApiException) = fragment.mainActivity().showError(error)
}

/** Active cards first, then locked, new and the others; then by holder and number. */
class CardComparator : Comparator<Card> {
    override fun compare(a: Card, b: Card) = compareValuesBy(a, b, { it.status.ordinal }, { it.holderName }, { it.lastFour })
}
