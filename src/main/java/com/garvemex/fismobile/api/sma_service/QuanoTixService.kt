package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.provider.Location
import com.garvemex.fismobile.repository.model.provider.Provider
import retrofit2.http.GET
import retrofit2.http.Query

/** The find-care search: providers of a care type within a radius, and the care locations near a place. */
interface QuanoTixService {
    @GET("providers")
    suspend fun searchProviders(
        @Query("careType") careType: String,
        @Query("query") query: String?,
        @Query("radius") radius: Int,
    ): List<Provider>

    @GET("locations/nearby")
    suspend fun nearbyLocations(@Query("latitude") latitude: Double?, @Query("longitude") longitude: Double?): List<Location>
}
