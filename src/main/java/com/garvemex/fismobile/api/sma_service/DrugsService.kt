/*
 * Searches drugs by a query string that is required, so it is always sent.
 */
package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.drugs.Drug
import retrofit2.http.GET
import retrofit2.http.Query

/** The drug search. */
interface DrugsService {
    @GET("drugs")
    suspend fun searchDrugs(@Query("query") query: String): List<Drug>
}
