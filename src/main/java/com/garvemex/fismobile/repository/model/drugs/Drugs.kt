package com.garvemex.fismobile.repository.model.drugs

import com.garvemex.fismobile.repository.model.pharmacy.Pharmacy
import com.garvemex.fismobile.repository.model.quanotix.ParticipantInsurance

/** A drug found by the drug search; [type] is "Generic" or a brand type. */
data class Drug(val id: String, val name: String, val type: String? = null, val ndc: String? = null)

/** A prescription of the medicine cabinet; [id] is its rx number. */
data class Prescription(val id: String? = null, val drug: Drug? = null, val days: Int = 0, val price: Double? = null)

/** The medicine-cabinet participant: the chosen pharmacy, the insurance and the prescriptions. */
data class DrugParticipant(
    val pharmacy: Pharmacy? = null,
    val insurance: ParticipantInsurance? = null,
    val prescriptions: List<Prescription>? = null,
)

/** The innovative partner (FSA store) link. */
data class ApiInnovativePartnerUrl(val getFsaStoreUrl: String?)

// The service sends and takes the models' own shapes.
typealias ApiParticipant = DrugParticipant
typealias ApiPrescription = Prescription

fun DrugParticipant.toApiParticipant(): ApiParticipant = this
fun ApiParticipant.toParticipant(): DrugParticipant = this
fun Prescription.toApiPrescription(): ApiPrescription = this
fun ApiPrescription.toPrescription(): Prescription = this
