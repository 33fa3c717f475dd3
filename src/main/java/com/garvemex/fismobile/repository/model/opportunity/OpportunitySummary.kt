package com.garvemex.fismobile.repository.model.opportunity

/** The opportunity score and count, sent as response headers. */
data class OpportunitySummary(val score: Int, val count: Int, val tpaAaid: String?, val tpaUtmSource: String?)

/** A participant summary: the body, the score headers and the participant id header. */
data class OpportunitySummaryResponse<T>(val body: T?, val summary: OpportunitySummary, val participantId: String)
