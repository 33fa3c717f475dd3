package analytics

/** The opportunity summary's count and score, null without a summary. */
data class OpportunityEventParams(val count: Int?, val score: Int?)
