/*
 * Posts a new contribution to one member account and answers it as stored. The caller gives the
 * Authorization value and ttl itself; ttl is a string here, where ContributionsService takes a
 * Long on the same path.
 */
package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.contributions.ApiContribution
import com.garvemex.fismobile.repository.model.contributions.ApiContributionForSubmit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Adds a contribution to an account through the gateway. */
interface ContributionsServiceGateway {
    @POST("members/{memberId}/accounts/{accountRefId}/contributions")
    suspend fun addContribution(
        @Header("Authorization") authToken: String,
        @Path("memberId") memberId: String,
        @Path("accountRefId") accountRefId: String,
        @Query("ttl") contributionsTtl: String,
        @Body body: ApiContributionForSubmit
    ): ApiContribution
}
