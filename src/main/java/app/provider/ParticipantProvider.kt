/*
 * Wraps ParticipantService calls, turning domain models into API models with the toApi mappers
 * before each request and mapping each reply back with toParticipant or toPrescription. The two
 * summary calls work on Retrofit Response objects so that both the body and the headers can be
 * read. Their header values pass through the shared summaryFromHeaders helper. The only state is
 * the fixed tpaSource string.
 */
package app.provider

import com.garvemex.fismobile.api.sma_service.ParticipantService
import com.garvemex.fismobile.repository.model.drugs.DrugParticipant
import com.garvemex.fismobile.repository.model.drugs.Prescription
import com.garvemex.fismobile.repository.model.drugs.toApiParticipant
import com.garvemex.fismobile.repository.model.drugs.toParticipant
import com.garvemex.fismobile.repository.model.drugs.toApiPrescription
import com.garvemex.fismobile.repository.model.drugs.toPrescription
import com.garvemex.fismobile.repository.model.quanotix.ParticipantInsurance
import com.garvemex.fismobile.repository.model.quanotix.toApiParticipantInsurance
import com.garvemex.fismobile.repository.model.opportunity.OpportunitySummary
import com.garvemex.fismobile.repository.model.opportunity.OpportunitySummaryResponse
import com.garvemex.fismobile.repository.model.pharmacy.Pharmacy
import com.garvemex.fismobile.repository.model.pharmacy.toApiPharmacy
import retrofit2.Response

/**
 * Provider class for handling "Participant" data.
 *
 * @see ParticipantService
 * @property service The regular UI calling service (ParticipantService).
 */
class ParticipantProvider(private val service: ParticipantService) {

    /**
     * Sent unchanged as the source argument of every innovative partner URL request.
     */
    private val tpaSource = "tpa acme mobile account summary"

    /**
     * The body is mapped with toParticipant and becomes null when Retrofit has no body. A missing
     * X-ParticipantId header gives an empty participantId, not null.
     */
    suspend fun summary(authToken: String, forceRefreshSummary: Boolean, forceSpan: Boolean) =
        service.summary(authToken, forceRefreshSummary, forceSpan).let { summaryResponse ->
            OpportunitySummaryResponse(
                body = summaryResponse.body()?.toParticipant(),
                summary = summaryFromHeaders(summaryResponse),
                participantId = summaryResponse.headers()["X-ParticipantId"] ?: ""
            )
        }

    /**
     * Unlike summary, the body is passed on exactly as the service returned it, without mapping.
     */
    suspend fun summaryInSession(authToken: String, invisible: Boolean) =
        service.summaryInSession(authToken, invisible).let { summaryResponse ->
            OpportunitySummaryResponse(
                body = summaryResponse.body(),
                summary = summaryFromHeaders(summaryResponse),
                participantId = summaryResponse.headers()["X-ParticipantId"] ?: ""
            )
        }

    suspend fun getParticipant() = service.getParticipant().toParticipant()

    /**
     * Always sends isMobileEnabled as false. The result is null when the response has no body, as
     * Retrofit gives for an unsuccessful status.
     */
    suspend fun getInnovativePartnerUrl(
        innovativePartnerId: String
    ) =
        service.getInnovativePartnerUrl(
            innovativePartnerId,
            tpaSource,
            isMobileEnabled = false
        ).body()?.getFsaStoreUrl

    suspend fun updateParticipant(participant: DrugParticipant) =
        service.updateParticipant(participant.toApiParticipant()).toParticipant()

    suspend fun setPharmacy(pharmacy: Pharmacy) =
        service.setPharmacy(pharmacy.toApiPharmacy()).toParticipant()

    suspend fun setInsurance(participantInsurance: ParticipantInsurance) =
        service.setInsurance(participantInsurance.toApiParticipantInsurance()).toParticipant()

    suspend fun addPrescription(prescription: Prescription) =
        service.addPrescription(prescription.toApiPrescription()).toPrescription()

    suspend fun updatePrescription(rxNumber: String, prescription: Prescription) =
        service.updatePrescription(rxNumber, prescription.toApiPrescription()).toPrescription()


    companion object {
        /** Builds the opportunity summary from the response headers. */
        fun summaryFromHeaders(response: Response<*>): OpportunitySummary {
            // A missing X-Score or X-OpportunityCount gives 0, so a header "X-Score: 42" yields 42
            // and no header yields 0. A non-numeric value makes toInt throw NumberFormatException.
            // The two Tpa fields stay null when their headers are absent.
            val headers = response.headers()
            return OpportunitySummary(
                headers["X-Score"]?.toInt() ?: 0,
                headers["X-OpportunityCount"]?.toInt() ?: 0,
                headers["X-TpaAaid"],
                headers["X-TpaUtmSource"]
            )
        }
    }
}
