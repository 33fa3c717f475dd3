package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.Investment
import com.garvemex.fismobile.repository.model.accountactivity.AccountActivityItem
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiRetrofitAccountsService {
    @GET("accounts")
    suspend fun accounts(): List<Account>

    @GET("accounts/{id}/investments")
    suspend fun investments(@Path("id") flexAccountId: String): List<Investment>

    @GET("accounts/{id}/activity")
    suspend fun activity(@Path("id") flexAccountId: String): List<AccountActivityItem>
}
