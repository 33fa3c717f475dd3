package analytics

/** Logs events on the host's tracker (the spelling the click code uses). */
object AnalyticsLogger {
    @JvmStatic
    fun log(analytics: Analytics, event: AnalyticsEvent) = analytics.logEvent(event)

    @JvmStatic
    fun logEvent(analytics: Analytics, event: AnalyticsEvent) = analytics.logEvent(event)
}
