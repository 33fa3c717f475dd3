/*
 * Posts a RepaymentRequest for a member, with the token given per call in X-Auth-Token, and
 * answers the RepaymentSummary after the payment.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.payment.RepaymentRequest
import com.garvemex.fismobile.repository.model.payment.RepaymentSummary
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** A part payment of the due (served by the gateway). */
interface PaymentService {
    @POST("payments/{memberId}")
    suspend fun partPayment(@Header("X-Auth-Token") authToken: String, @Path("memberId") memberId: String, @Body request: RepaymentRequest): RepaymentSummary
}
