package com.garvemex.fismobile.repository.model.profile

import java.io.Serializable

/** One of the participant's dependents, a row of the profile's dependents list. */
data class Dependent(val dependentId: String, val firstName: String, val lastName: String, val relationship: String?)

/** A dependent's contact details and the ids of the accounts that cover the dependent. */
data class DependentDetails(
    val dependentId: String,
    val firstName: String,
    val lastName: String,
    val relationship: String?,
    val phone: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val shippingAddress1: String? = null,
    val shippingAddress2: String? = null,
    val shippingCity: String? = null,
    val shippingState: String? = null,
    val shippingZip: String? = null,
    val accounts: List<String> = emptyList(),
) : Serializable
