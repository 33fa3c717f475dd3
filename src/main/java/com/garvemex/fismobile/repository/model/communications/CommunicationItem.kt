package com.garvemex.fismobile.repository.model.communications

/** A message of the notification center. */
data class CommunicationItem(val communicationId: String, val subject: String, val body: String, val read: Boolean)
