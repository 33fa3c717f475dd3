package tracking

import analytics.Analytics
import analytics.AnalyticsEvent

/** Logs an event with the host's tracker. */
object Tracking {
    @JvmStatic
    fun logEvent(tracker: Analytics, event: AnalyticsEvent) = tracker.logEvent(event)
}
