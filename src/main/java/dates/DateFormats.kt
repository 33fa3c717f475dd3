/*
 * Holds the app's month/day/year date pattern in both java.text and ThreeTen forms, fixed to the
 * US locale.
 */
package dates

import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the app shows them. */
object DateFormats {
    @JvmField val DATE_FORMAT = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    @JvmField val DISPLAY_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)

    @JvmStatic
    fun format(date: Date): String = DATE_FORMAT.format(date)
}
