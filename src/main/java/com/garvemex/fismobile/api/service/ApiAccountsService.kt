package com.garvemex.fismobile.api.service

/**
 * The accounts service as the app calls it, on top of its Retrofit interface.
 */
class ApiAccountsService(private val target: ApiRetrofitAccountsService) {
    suspend fun accounts() = target.accounts()

    suspend fun investments(flexAccountId: String) = target.investments(flexAccountId)

    suspend fun activity(flexAccountId: String) = target.activity(flexAccountId)
}
