package currency

import app.core.CurrencyFormats

/** The currency field's texts. */
object CurrencyFormat {
    /** A zero amount, as an untouched currency field shows it. */
    @JvmField val EMPTY_VALUE: String = CurrencyFormats.formatCurrency(0.0)
}
