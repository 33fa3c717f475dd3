/*
 * Reads and edits an account's beneficiaries by flexAccountId, plus a lookup of dependents
 * returned in the same ViewBeneficiaries shape. Single beneficiaries are addressed by
 * beneficiaryNumber in the path, and updateBeneficiaries changes several shares in one PUT.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.api.model.ApiUpdatedBeneficiariesRequest
import com.garvemex.fismobile.repository.model.account.AccountInfo
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** An account's beneficiaries, and the participant's dependents that can be made beneficiaries; a null filter is left out. */
interface ApiViewBeneficiariesService {
    /**
     * typeCde is a non-null Int, so it is always in the query, while the other filters may be left
     * out.
     */
    @GET("accounts/{id}/beneficiaries")
    suspend fun viewBeneficiaries(
        @Path("id") flexAccountId: String,
        @Query("firstName") firstName: String?,
        @Query("relationship") relationship: String?,
        @Query("beneficiaryTypeCde") typeCde: Int,
        @Query("beneficiaryNumber") beneficiaryNumber: Int?,
    ): List<ViewBeneficiaries>

    /**
     * Answers account-level data, kept separate from the beneficiary list.
     */
    @GET("accounts/{id}/beneficiaries/info")
    suspend fun accountInfo(@Path("id") flexAccountId: String): AccountInfo

    /**
     * Creates a beneficiary from the whole object and answers it as stored.
     */
    @POST("accounts/{id}/beneficiaries")
    suspend fun addBeneficiary(@Path("id") flexAccountId: String, @Body beneficiary: ViewBeneficiaries): ViewBeneficiaries

    /**
     * The path number picks the beneficiary to replace; the body is its whole new record.
     */
    @PUT("accounts/{id}/beneficiaries/{number}")
    suspend fun updateBeneficiary(
        @Path("id") flexAccountId: String,
        @Path("number") beneficiaryNumber: Int,
        @Body beneficiary: ViewBeneficiaries,
    ): ViewBeneficiaries

    /** Sets the shares of the beneficiaries named in [requests]. */
    @PUT("accounts/{id}/beneficiaries")
    suspend fun updateBeneficiaries(
        @Path("id") flexAccountId: String,
        @Body requests: List<ApiUpdatedBeneficiariesRequest>,
    ): List<ViewBeneficiaries>

    /**
     * Answers the removed beneficiary.
     */
    @DELETE("accounts/{id}/beneficiaries/{number}")
    suspend fun deleteBeneficiary(@Path("id") flexAccountId: String, @Path("number") beneficiaryNumber: Int): ViewBeneficiaries

    /** The dependents, each under its beneficiaryNumber as its code. */
    @GET("beneficiaries/dependents")
    suspend fun dependents(
        @Query("beneficiaryNumber") code: String?,
        @Query("firstName") firstName: String?,
        @Query("relationship") relationship: String?,
    ): List<ViewBeneficiaries>
}
