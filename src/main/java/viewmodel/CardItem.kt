package viewmodel

import com.garvemex.fismobile.repository.model.cards.Card
import com.garvemex.fismobile.repository.model.cards.CardDetails

/** A row of the cards screen: the card and its details once the user loaded them. */
class CardItem(val card: Card, var details: CardDetails?, var detailsLoaded: Boolean)
