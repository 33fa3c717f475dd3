/*
 * Lists the vendor's conditions and the participant's chosen ones. Saving sends the whole chosen
 * list by PUT and answers the list as saved.
 */
package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.condition.VendorCondition
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** The vendor's chronic conditions and the participant's chosen ones. */
interface ConditionsService {
    @GET("conditions")
    suspend fun getVendorConditions(): List<VendorCondition>

    @GET("participant/conditions")
    suspend fun getParticipantConditions(): List<VendorCondition>

    @PUT("participant/conditions")
    suspend fun saveParticipantConditions(@Body conditions: List<VendorCondition>): List<VendorCondition>
}
