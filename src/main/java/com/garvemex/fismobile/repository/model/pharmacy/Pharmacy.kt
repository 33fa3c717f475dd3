package com.garvemex.fismobile.repository.model.pharmacy

/** A pharmacy, as the pharmacy search finds it and as the participant keeps it. */
data class Pharmacy(
    val id: String,
    val name: String,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    /** Miles from the participant. */
    val distance: Double? = null,
)

/** The service takes the model's own shape. */
fun Pharmacy.toApiPharmacy() = this
