package com.garvemex.fismobile.repository.model.cards

/** A benefits card of the participant, known to the back end by its [proxyNumber]; [flexKey] is its account. */
data class Card(
    val proxyNumber: String,
    val flexKey: String,
    val accountName: String?,
    val holderName: String?,
    val lastFour: String?,
    val status: CardStatus,
)

/** Where a card stands: a NEW card waits for its activation; a LOST or STOLEN one no longer works. */
enum class CardStatus { ACTIVE, LOCKED, NEW, LOST, STOLEN }

/** A card's PIN. */
data class CardPin(val pin: String?)

/** The details of the card [proxyNumber], loaded when the user asks for them. */
data class CardDetails(val proxyNumber: String, val expirationDate: String?, val issueDate: String?)
