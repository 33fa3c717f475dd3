/*
 * Passes one analytics event straight to the given Analytics' logEvent.
 */
package metrics

import analytics.Analytics
import analytics.AnalyticsEvent

object MetricsTracking {
    @JvmStatic
    fun track(analytics: Analytics, event: AnalyticsEvent) = analytics.logEvent(event)
}
