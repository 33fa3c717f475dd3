/*
 * Re-exposes five AnalyticsEvent values as static fields, so Java callers reading TrackingEvent
 * get the same objects that AnalyticsEvent holds.
 */
package tracking

import analytics.AnalyticsEvent

/** The medicine cabinet's events, under the names the cabinet's listeners use. */
object TrackingEvent {
    @JvmField val MEDICINE_CABINET_PRESCRIPTION_SEARCH = AnalyticsEvent.MEDICINE_CABINET_PRESCRIPTION_SEARCH
    @JvmField val MEDICINE_CABINET_PHARMACY = AnalyticsEvent.MEDICINE_CABINET_PHARMACY
    @JvmField val MEDICINE_CABINET_ADD_PRESCRIPTION = AnalyticsEvent.MEDICINE_CABINET_ADD_PRESCRIPTION
    @JvmField val MEDICINE_CABINET_RADIUS = AnalyticsEvent.MEDICINE_CABINET_RADIUS
    @JvmField val MEDICINE_CABINET_SAVING_CARD = AnalyticsEvent.MEDICINE_CABINET_SAVING_CARD
}
