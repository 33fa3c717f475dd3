/*
 * Formats monetary amounts with the shared CurrencyFormatting.simpleCurrencyFormat pattern. The
 * two plain methods return the formatted string for a double or a BigDecimal.
 * formatCurrencySpanned also removes the decimal separator and marks the fraction digits with a
 * DecimalSpan so they can be styled apart from the whole part. The class also acts as a
 * Transformer whose apply passes byte arrays through.
 */
package app.core;

import android.text.SpannableStringBuilder;
import formatting.CurrencyFormatting;
import formatting.DecimalSpan;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import transform.Transformer;

public final class CurrencyFormats implements Transformer {
   public static final CurrencyFormats instance = new CurrencyFormats();

   /**
    * Returns the input unchanged, typed as a byte array. null passes through, and any other type
    * throws ClassCastException.
    */
   @Override
   public Object apply(Object value) {
      return (byte[])value;
   }

   public static final String formatCurrency(double amount) {
      DecimalFormat format = CurrencyFormatting.simpleCurrencyFormat;
      String formatted = format.format(amount);
      // These checks throw only if format returns null; they back the non-null String return type.
      Intrinsics.checkNotNullExpressionValue(formatted, "simpleCurrencyFormat.format(this)");
      return formatted;
   }

   public static final String formatDecimalCurrency(BigDecimal amount) {
      Intrinsics.checkNotNullParameter(amount, "<this>");
      String formatted = CurrencyFormatting.simpleCurrencyFormat.format(amount);
      Intrinsics.checkNotNullExpressionValue(formatted, "simpleCurrencyFormat.format(this)");
      return formatted;
   }

   /**
    * For example, "$1,234.56" with separator '.' at index 6 becomes "$1,23456", and the span
    * covers indexes 6 to 8, the digits "56". "($1.50)" becomes "($150)", with the span over
    * indexes 3 to 5, the "50" before the parenthesis.
    */
   public static final SpannableStringBuilder formatCurrencySpanned(BigDecimal amount) {
      Intrinsics.checkNotNullParameter(amount, "<this>");
      DecimalFormat format = CurrencyFormatting.simpleCurrencyFormat;
      String formatted = format.format(amount);
      DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
      char separator;
      // When the format has no symbols object, '.' is assumed as the separator.
      if (symbols != null) {
         separator = symbols.getDecimalSeparator();
      } else {
         separator = 46;
      }

      Intrinsics.checkNotNullExpressionValue(formatted, "amount");
      int separatorIndex = StringsKt.indexOf((CharSequence)formatted, separator, 0, false);
      SpannableStringBuilder builder;
      // Text without a separator, such as a whole-number result, is returned with no span at all.
      if (separatorIndex < 0) {
         builder = new SpannableStringBuilder((CharSequence)formatted);
      } else {
         // The separator is exactly one character, the range from separatorIndex to
         // afterSeparator, and that range is cut out below.
         int afterSeparator = separatorIndex + 1;
         CharSequence withoutSeparator;
         if (afterSeparator < separatorIndex) {
            StringBuilder message = new StringBuilder("End index (");
            message.append(afterSeparator);
            message.append(") is less than start index (");
            message.append(separatorIndex);
            message.append(").");
            throw new IndexOutOfBoundsException(message.toString());
         }

         if (afterSeparator == separatorIndex) {
            withoutSeparator = formatted.subSequence(0, formatted.length());
         } else {
            // The buffer is sized to the original length minus the one removed character, and the
            // text before and after the separator is joined into it.
            int length = formatted.length();
            StringBuilder stripped = new StringBuilder(length - (afterSeparator - separatorIndex));
            stripped.append(formatted, 0, separatorIndex);
            stripped.append(formatted, afterSeparator, formatted.length());
            withoutSeparator = (CharSequence)stripped;
         }

         String text = withoutSeparator.toString();
         // After the cut, the first fraction digit sits at separatorIndex, so the span starts
         // there. Its end, the original length less one, equals the new length.
         builder = new SpannableStringBuilder((CharSequence)text);
         // Spans the fraction digits, leaving out a trailing ')'
         builder.setSpan(new DecimalSpan(), separatorIndex, formatted.length() - (StringsKt.last((CharSequence)formatted) == 41?2:1), 17);
      }

      return builder;
   }
}
