/*
 * Gives the app a class-based entry to the accounts endpoints. Every method forwards its arguments
 * unchanged to the same-named call on target and returns that result. It adds no caching, mapping
 * or error handling of its own, so any exception from the call reaches the caller.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.account.AutoPaymentType
import com.garvemex.fismobile.repository.model.account.HighYieldStatus

/**
 * The accounts service as the app calls it, on top of its Retrofit interface.
 */
class ApiAccountsService(private val target: ApiRetrofitAccountsService) {
    suspend fun accounts() = target.accounts()

    suspend fun investments(flexAccountId: String) = target.investments(flexAccountId)

    suspend fun activity(flexAccountId: String) = target.activity(flexAccountId)

    suspend fun trackers(flexAccountId: String) = target.trackers(flexAccountId)

    suspend fun preferences(flexAccountId: String) = target.preferences(flexAccountId)

    suspend fun updateAutoPayment(flexAccountId: String, type: AutoPaymentType) = target.updateAutoPayment(flexAccountId, type)

    /**
     * The Boolean is sent as the whole request body.
     */
    suspend fun updateAutoReimbursement(flexAccountId: String, autoPayProvider: Boolean) =
        target.updateAutoReimbursement(flexAccountId, autoPayProvider)

    suspend fun highYield(flexAccountId: String) = target.highYield(flexAccountId)

    suspend fun updateHighYield(flexAccountId: String, status: HighYieldStatus) = target.updateHighYield(flexAccountId, status)
}
