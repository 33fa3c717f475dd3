package com.garvemex.fismobile.repository.model.registration

/** An employer an employee can register under. */
data class Employer(val id: String, val name: String)

/** A registration in progress: the (masked) email the verification code goes to, and whether it is verified. */
data class Registration(val id: String, val email: String, val verified: Boolean)
