package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.provider.CardsProvider
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.cards.Card
import com.garvemex.fismobile.repository.model.cards.CardDetails
import com.garvemex.fismobile.repository.model.cards.CardPin
import com.garvemex.fismobile.repository.model.cards.CardStatus
import livedata.ResultEvent
import util.suspendCall

/** The participant's cards and what the cards screens do with them; shared by those screens. */
class CardsViewModel(private val provider: CardsProvider) : BaseViewModel() {
    val cards = LoadState<List<Card>>()
    val cardItems = MutableLiveData<List<CardItem>>()

    /** The card whose lock the user switches. */
    val cardStatus = MutableLiveData<CardItem?>()

    /** The new card the user activates. */
    val cardUpdate = MutableLiveData<CardItem?>()

    /** A card's status changed. */
    val cardsUpdated = ResultEvent<Card>()

    /** A card was reported or ordered. */
    val cardsChanged = ResultEvent<Card>()
    val pinResult = ResultEvent<String?>()
    val cardDetailsResult = ResultEvent<CardDetails?>()

    /** The screen the cards screen opens next. */
    val fragmentEvent = MutableLiveData<Int?>()

    /** A message for the host to show. */
    val activityEvent = MutableLiveData<Int?>()

    /** The card being reported lost or stolen. */
    var selectedCard: CardItem? = null

    /** The card for whose account a new card is ordered. */
    var cardAccount: Card? = null

    fun loadCards() = cards.loadInScope(viewModelScope) { suspendCall { provider.cards(null, null, null, it) } }

    fun loadPin(item: CardItem) = pinResult.load(viewModelScope) { suspendCall<CardPin> { provider.pin(item.card.proxyNumber, it) }.pin }

    fun loadDetails(item: CardItem) =
        cardDetailsResult.load(viewModelScope) { suspendCall { provider.details(item.card.proxyNumber, it) } }

    /** Locks an active card, unlocks a locked one. */
    fun updateCardStatus(item: CardItem) =
        setStatus(item, if (item.card.status == CardStatus.LOCKED) CardStatus.ACTIVE else CardStatus.LOCKED)

    /** Activates a new card. */
    fun updateCard(item: CardItem) = setStatus(item, CardStatus.ACTIVE)

    private fun setStatus(item: CardItem, status: CardStatus) = cardsUpdated.load(viewModelScope) {
        suspendCall<Card> { provider.updateStatus(item.card.proxyNumber, status.name, it) }
            .also { activityEvent.value = R.string.cards_card_updated }
    }

    /** Reports the card lost ([lost]) or stolen. */
    fun reportCard(item: CardItem, lost: Boolean) =
        cardsChanged.load(viewModelScope) { suspendCall { provider.report(item.card.proxyNumber, lost, it) } }

    /** Orders a new card for [account]'s account. */
    fun requestCard(account: Card) = cardsChanged.load(viewModelScope) {
        suspendCall<Card> { provider.request(account.flexKey, it) }.also { activityEvent.value = R.string.cards_card_requested }
    }

    fun openReport(item: CardItem) {
        selectedCard = item
        fragmentEvent.value = R.id.report_lost_stolen_card_fragment
    }

    fun openRequest(card: Card) {
        cardAccount = card
        fragmentEvent.value = R.id.request_card_confirm_fragment
    }
}
