/*
 * Lists dependents, reads one by id and replaces its details by id.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.profile.Dependent
import com.garvemex.fismobile.repository.model.profile.DependentDetails
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The participant's dependents; a null filter is left out. */
interface ApiDependentService {
    @GET("dependents")
    suspend fun dependents(
        @Query("dependentId") dependentId: String?,
        @Query("firstName") firstName: String?,
        @Query("relationship") relationship: String?,
    ): List<Dependent>

    @GET("dependents/{id}")
    suspend fun dependentDetails(@Path("id") dependentId: String): DependentDetails

    /**
     * The whole DependentDetails is sent as the body, and the answer is the version the server
     * stored, to be shown instead of the object sent.
     */
    @PUT("dependents/{id}")
    suspend fun updateDependent(@Path("id") dependentId: String, @Body details: DependentDetails): DependentDetails
}
