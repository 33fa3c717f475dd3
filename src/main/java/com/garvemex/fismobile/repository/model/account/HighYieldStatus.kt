package com.garvemex.fismobile.repository.model.account

/** An account's high-yield opt-in, with the participant who set it. */
data class HighYieldStatus(val optIn: Boolean, val participantId: String? = null)
