package analytics

/**
 * The events the app logs.
 */
enum class AnalyticsEvent {
    SIGN_IN,
    UTM,
}
