/*
 * Serves the repayment flow for a member: read the due as a RepaymentSummary, list the bank
 * accounts to pay from, then post the chosen transactions. Every call takes the token as an
 * explicit X-Auth-Token header.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.payment.RepaymentRequest
import com.garvemex.fismobile.repository.model.payment.RepaymentSummary
import com.garvemex.fismobile.repository.model.profile.BankAccount
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The due amount of an advanced account, the bank accounts to repay from, and paying the due transactions. */
interface RepaymentService {
    @GET("repayment/{memberId}")
    suspend fun due(@Header("X-Auth-Token") authToken: String, @Path("memberId") memberId: String): RepaymentSummary

    @GET("repayment/{memberId}/bank-accounts")
    suspend fun bankAccounts(@Header("X-Auth-Token") authToken: String, @Path("memberId") memberId: String, @Query("ttl") ttl: String): List<BankAccount>

    /**
     * Takes the same request and summary types as PaymentService.partPayment, on a different path.
     */
    @POST("repayment/{memberId}/transactions")
    suspend fun payTransactions(@Header("X-Auth-Token") authToken: String, @Path("memberId") memberId: String, @Body request: RepaymentRequest): RepaymentSummary
}
