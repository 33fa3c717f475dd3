/*
 * Retrofit endpoint that lists a member's future recurring payments, with the token in the
 * X-Auth-Token header and ttl as a query string.
 */
package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.payment.FutureRecurringPayment
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionsServiceGateway {
    @GET("transactions/{memberId}/future-recurring")
    suspend fun futureRecurringPayments(@Header("X-Auth-Token") authToken: String, @Path("memberId") memberId: String, @Query("ttl") ttl: String): List<FutureRecurringPayment>
}
