package analytics

/**
 * The events the app logs.
 */
enum class AnalyticsEvent {
    SIGN_IN,
    UTM,
    EVENT_EDIT_DEPENDENT_ID_SAVE,
    PROFILE_ACCOUNT_STATES,
    PROFILE_USER_NEEDS_HELP,
    PHONE_CALL,
    SELECTED_DELIVERY,
    REPORT_LOST_CARD,
    EVENT_CARD_REQUEST_CONFIRMED,
}
