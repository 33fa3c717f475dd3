/*
 * Reads a member's contributions for one account and the date bounds for a new contribution.
 * contributions returns a Call instead of suspending, so the caller runs it with execute or
 * enqueue, and its body list may be null.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.contributions.ApiAccountDateBounds
import com.garvemex.fismobile.repository.model.contributions.ApiContribution
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** A member's contributions per account and the dates a contribution may take. */
interface ContributionsService {
    @GET("members/{memberId}/accounts/{accountRefId}/contributions")
    fun contributions(
        @Header("Authorization") authToken: String,
        @Path("memberId") memberId: String,
        @Path("accountRefId") accountRefId: String,
        @Query("ttl") contributionsTtl: Long
    ): Call<List<ApiContribution>?>

    @GET("members/{memberId}/contributions/date-bounds")
    suspend fun getDateBounds(@Path("memberId") memberId: String): ApiAccountDateBounds
}
