package com.garvemex.fismobile.repository.model.user

/** The signed-in participant, as the high-yield update names them. */
data class UserInfo(val participantId: String?)
