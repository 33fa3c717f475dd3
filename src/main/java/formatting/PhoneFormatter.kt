package formatting

/** Shows phone numbers the way the app prints them. */
object PhoneFormatter {
    /** A ten-digit number as (512) 555-0100; other numbers as they are. */
    fun format(number: String?): String {
        val digits = number.orEmpty().filter(Char::isDigit)
        return if (digits.length == 10) "(${digits.take(3)}) ${digits.substring(3, 6)}-${digits.takeLast(4)}" else number.orEmpty()
    }
}
