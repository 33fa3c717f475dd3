package formatting;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** The app's one currency format: dollars with cents, negative amounts in parentheses. */
public final class CurrencyFormatting {
    public static final DecimalFormat simpleCurrencyFormat =
            new DecimalFormat("$#,##0.00;($#,##0.00)", DecimalFormatSymbols.getInstance(Locale.US));
}
