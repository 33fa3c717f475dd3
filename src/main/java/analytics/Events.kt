package analytics

/** What ADD_PRESCRIPTION logs. */
data class PrescriptionEvent(val dosage: String?, val ndc: String?, val pharmacyName: String?)

/** What SELECT_PHARMACY logs: the screen the search was opened from. */
data class ReviewEvent(val previousScreen: String?)

/** The screens shown in this run, in order. */
class ScreenHistory {
    val screens = mutableListOf<String>()
}
