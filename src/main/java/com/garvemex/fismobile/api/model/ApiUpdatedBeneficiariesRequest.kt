package com.garvemex.fismobile.api.model

/** A beneficiary's changed share, as the update of an account's shares sends it. */
data class ApiUpdatedBeneficiariesRequest(val beneficiaryNumber: Int?, val beneficiaryTypeCde: Int?, val percentage: Int?)
