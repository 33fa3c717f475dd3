package analytics

/**
 * Values logged with an event.
 */
data class AnalyticsParams(val value: String, val second: String? = null)
