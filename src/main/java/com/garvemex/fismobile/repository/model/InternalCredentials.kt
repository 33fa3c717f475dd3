package com.garvemex.fismobile.repository.model

/** The password kept for the biometric sign-in. */
data class InternalCredentials(val password: String)
