/*
 * Sends one mail through SendGrid's v3 send endpoint; success returns no body.
 */
package com.garvemex.fismobile.api.sendgrid_service

import com.garvemex.fismobile.api.model.ApiSendGridFeedback
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiSendGridService {
    @POST("v3/mail/send")
    suspend fun sendFeedback(@Body feedback: ApiSendGridFeedback)
}
