package formatting

/** The amount in the app's currency format. */
fun Double.formatAmount(): CharSequence = CurrencyFormatting.simpleCurrencyFormat.format(this)
