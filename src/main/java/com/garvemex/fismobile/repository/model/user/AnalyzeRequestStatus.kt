package com.garvemex.fismobile.repository.model.user

/** What the check of a sign-in asks for: REDIRECT_COLLECT, the recovery of the password. */
enum class AnalyzeRequestStatus { REDIRECT_COLLECT }
