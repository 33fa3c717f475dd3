package com.garvemex.fismobile.repository.model.provider

/** A place where a care provider sees patients. */
data class Location(
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val phoneNumbers: List<PhoneNumber>? = null,
)

data class PhoneNumber(val phone: String)

/** A care provider that the find-care search finds; [distance] is in miles. */
data class Provider(
    val id: String,
    val name: String,
    val specialty: String? = null,
    val distance: Double? = null,
    val locations: List<Location> = emptyList(),
)
