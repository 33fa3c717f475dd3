package com.garvemex.fismobile.repository.model.quanotix

/** An insurance plan of a carrier. */
data class InsuranceCarrier(val uuid: String?, val carrierName: String?, val carrierBrand: String?, val displayName: String?)

/** The participant's insurance: the chosen plan. */
data class ParticipantInsurance(val uuid: String, val id: String, val brand: String, val data: InsuranceCarrier)

/** The service takes the model's own shape. */
fun ParticipantInsurance.toApiParticipantInsurance() = this
