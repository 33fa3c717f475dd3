package com.garvemex.fismobile.repository.model.condition

/** A chronic condition the vendor offers programs for. */
data class VendorCondition(val id: String, val name: String)
