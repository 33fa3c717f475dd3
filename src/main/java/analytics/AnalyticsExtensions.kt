/*
 * Lets Java code log an event without parameters through a static call that forwards to
 * Analytics.logEvent.
 */
package analytics

object AnalyticsExtensions {
    @JvmStatic
    fun log(analytics: Analytics, event: AnalyticsEvent) = analytics.logEvent(event)
}
