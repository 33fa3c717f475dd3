/*
 * A single GET on insurances sends limit as a query parameter and decodes the reply into
 * InsuranceCarriersResponse, whose data list holds the carriers.
 */
package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.quanotix.InsuranceCarrier
import retrofit2.http.GET
import retrofit2.http.Query

/** The insurance carriers' plans. */
interface InsuranceService {
    @GET("insurances")
    suspend fun fetchInsurances(@Query("limit") limit: Int): InsuranceCarriersResponse
}

/** A page of plans. */
data class InsuranceCarriersResponse(val data: List<InsuranceCarrier>)
