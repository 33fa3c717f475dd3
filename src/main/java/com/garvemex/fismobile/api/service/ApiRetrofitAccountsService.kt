/*
 * Declares the accounts endpoints that ApiAccountsService forwards to; every call but accounts()
 * puts flexAccountId in the path. Reads return investments, activity items, interval trackers,
 * preferences and high-yield status. The three PUTs each send a single value as the body.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.api.model.ApiIntervalTrackerInfo
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.AutoPaymentType
import com.garvemex.fismobile.repository.model.account.HighYieldStatus
import com.garvemex.fismobile.repository.model.account.Investment
import com.garvemex.fismobile.repository.model.accountactivity.AccountActivityItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiRetrofitAccountsService {
    @GET("accounts")
    suspend fun accounts(): List<Account>

    @GET("accounts/{id}/investments")
    suspend fun investments(@Path("id") flexAccountId: String): List<Investment>

    @GET("accounts/{id}/activity")
    suspend fun activity(@Path("id") flexAccountId: String): List<AccountActivityItem>

    /**
     * Each entry pairs an interval label with the amount for that interval.
     */
    @GET("accounts/{id}/trackers")
    suspend fun trackers(@Path("id") flexAccountId: String): List<ApiIntervalTrackerInfo>

    /**
     * Preferences come back as an Account, the same model the account list uses.
     */
    @GET("accounts/{id}/preferences")
    suspend fun preferences(@Path("id") flexAccountId: String): Account

    @PUT("accounts/{id}/preferences/auto-payment")
    suspend fun updateAutoPayment(@Path("id") flexAccountId: String, @Body type: AutoPaymentType): Account

    /**
     * The bare Boolean becomes the JSON body true or false, with no wrapping object.
     */
    @PUT("accounts/{id}/preferences/auto-reimbursement")
    suspend fun updateAutoReimbursement(@Path("id") flexAccountId: String, @Body autoPayProvider: Boolean): Account

    @GET("accounts/{id}/high-yield")
    suspend fun highYield(@Path("id") flexAccountId: String): HighYieldStatus

    @PUT("accounts/{id}/high-yield")
    suspend fun updateHighYield(@Path("id") flexAccountId: String, @Body status: HighYieldStatus): HighYieldStatus
}
