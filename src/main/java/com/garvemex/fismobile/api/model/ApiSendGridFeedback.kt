/*
 * Shapes the JSON body of a SendGrid mail: each personalization names recipients with its own
 * subject, and each content part defaults to plain text.
 */
package com.garvemex.fismobile.api.model

/** A mail as the SendGrid service takes it. */
data class ApiSendGridFeedback(
    val subject: String,
    val text: String,
    val personalizations: List<ApiSendGridPersonalization>,
    val from: ApiSendGridContact,
    val content: List<ApiSendGridContent>,
)

data class ApiSendGridPersonalization(val to: List<ApiSendGridContact>, val subject: String)

data class ApiSendGridContact(val email: String)

data class ApiSendGridContent(val type: String = "text/plain", val text: String)
