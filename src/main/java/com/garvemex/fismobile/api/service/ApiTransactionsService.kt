/*
 * Fetches the lines of one claim for a member; the caller passes the token in X-Auth-Token and a
 * ttl value on each call.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.payment.ClaimLine
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiTransactionsService {
    @GET("transactions/{memberId}/claims/{claimId}/lines")
    suspend fun fxClaimLines(
        @Header("X-Auth-Token") authToken: String,
        @Path("memberId") memberId: String,
        @Path("claimId") claimId: String,
        @Query("ttl") ttl: String,
    ): List<ClaimLine>
}
