/*
 * Retrofit endpoints of the medicine cabinet participant. The two summary calls and the partner
 * URL call return a Response wrapper, so callers can read the status and headers as well as the
 * body. The other calls return the decoded body directly, and Retrofit throws HttpException on a
 * non-2xx status. Each PUT and POST sends one model as the body.
 */
package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.drugs.ApiInnovativePartnerUrl
import com.garvemex.fismobile.repository.model.drugs.ApiParticipant
import com.garvemex.fismobile.repository.model.drugs.ApiPrescription
import com.garvemex.fismobile.repository.model.pharmacy.Pharmacy
import com.garvemex.fismobile.repository.model.quanotix.ParticipantInsurance
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The medicine-cabinet participant; the summaries send the score in headers. */
interface ParticipantService {
    /**
     * The token goes in the X-Auth-Token header of this call alone, and both flags are sent as
     * query parameters.
     */
    @GET("participant/summary")
    suspend fun summary(
        @Header("X-Auth-Token") authToken: String,
        @Query("forceRefreshSummary") forceRefreshSummary: Boolean,
        @Query("forceSpan") forceSpan: Boolean,
    ): Response<ApiParticipant>

    @GET("participant/summary/session")
    suspend fun summaryInSession(@Header("X-Auth-Token") authToken: String, @Query("invisible") invisible: Boolean): Response<ApiParticipant>

    @GET("participant")
    suspend fun getParticipant(): ApiParticipant

    @GET("innovative-partners/{id}/url")
    suspend fun getInnovativePartnerUrl(
        @Path("id") innovativePartnerId: String,
        @Query("tpaSource") tpaSource: String,
        @Query("isMobileEnabled") isMobileEnabled: Boolean,
    ): Response<ApiInnovativePartnerUrl>

    @PUT("participant")
    suspend fun updateParticipant(@Body participant: ApiParticipant): ApiParticipant

    @PUT("participant/pharmacy")
    suspend fun setPharmacy(@Body pharmacy: Pharmacy): ApiParticipant

    @PUT("participant/insurance")
    suspend fun setInsurance(@Body insurance: ParticipantInsurance): ApiParticipant

    @POST("participant/prescriptions")
    suspend fun addPrescription(@Body prescription: ApiPrescription): ApiPrescription

    /**
     * The rxNumber fills the path segment separately from any number carried inside the body.
     */
    @PUT("participant/prescriptions/{rxNumber}")
    suspend fun updatePrescription(@Path("rxNumber") rxNumber: String, @Body prescription: ApiPrescription): ApiPrescription
}
