package com.garvemex.fismobile.repository.model.notification

/** A mobile number the participant registered for text messages. */
data class MobilePhone(val phoneId: String, val number: String, val status: MobilePhoneStatus)

/** Where a mobile number stands: a new number waits for its confirmation (PENDING). */
enum class MobilePhoneStatus { UNREGISTERED, REGISTERED, PENDING }

/** A way the participant gets notifications (e-mail, text message, ...), and whether it is on. */
data class NotificationMethod(val method: String, val enabled: Boolean)
