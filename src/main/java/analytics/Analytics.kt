package analytics

import android.util.Log

/**
 * Logs the app's events (to the system log, tag "Analytics") and keeps the ones logged in this run.
 */
class Analytics {
    val logged = mutableListOf<Pair<AnalyticsEvent, AnalyticsParams?>>()

    fun logEvent(event: AnalyticsEvent, params: AnalyticsParams? = null) {
        logged += event to params
        Log.i("Analytics", if (params == null) event.name else "${event.name} $params")
    }

    /** The screens shown (the host adds each destination). */
    val history = ScreenHistory()

    fun log(event: AnalyticsEvent, params: Any? = null) = logEvent(event, params?.let { AnalyticsParams(it.toString()) })

    fun trackEvent(event: AnalyticsEvent, params: Any?) = log(event, params)

    fun trackSearch(event: AnalyticsEvent, params: SearchEventParams) = logEvent(event, AnalyticsParams(params.query))

    fun trackOpportunity(event: AnalyticsEvent, params: OpportunityEventParams) =
        logEvent(event, AnalyticsParams("count=${params.count}", "score=${params.score}"))
}
