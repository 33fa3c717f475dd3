/*
 * Reads the participant's data partners and bank accounts, each with three optional filters that
 * are left out when null. It also validates a bank account by posting the deposit amounts as
 * strings in a map, and that call answers a BankAccount.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.profile.BankAccount
import com.garvemex.fismobile.repository.model.profile.DataPartner
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ParticipantHsaService {
    @GET("participant/data-partners")
    suspend fun getDataPartners(@Query("type") type: String?, @Query("status") status: String?, @Query("name") name: String?): List<DataPartner>

    @GET("participant/bank-accounts")
    suspend fun getBankAccounts(@Query("accountType") accountType: String?, @Query("status") status: String?, @Query("name") name: String?): List<BankAccount>

    /** Confirms the two test deposits made to the account. */
    @POST("participant/bank-accounts/{id}/validation")
    suspend fun validateBankAccount(@Path("id") id: String, @Body amounts: Map<String, String>): BankAccount
}
