/*
 * Retrofit GET endpoints for pharmacies: a search by name, zip and radius, the savings for one
 * prescription number, and the savings card.
 */
package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.pharmacy.Pharmacy
import com.garvemex.fismobile.repository.model.pharmacy.SavingsCard
import com.garvemex.fismobile.repository.model.pharmacy.SavingsItem
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The pharmacy search, the savings offers for a prescription and the saving card. */
interface PharmacyService {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null name or zip is not sent
     * at all, while radius and limit always are.
     */
    @GET("pharmacies")
    suspend fun searchPharmacies(
        @Query("name") name: String?,
        @Query("radius") radius: Int,
        @Query("zip") zip: String?,
        @Query("limit") limit: Int,
    ): List<Pharmacy>

    @GET("pharmacies/savings/{rxNumber}")
    suspend fun savings(@Path("rxNumber") rxNumber: String, @Query("radius") radius: Int): List<SavingsItem>

    @GET("pharmacies/savings-card")
    suspend fun savingsCard(): SavingsCard
}
