/*
 * Checks the shared currency formatting and the SafeParcel record creators. The formatting tests
 * cover plain, negative and spanned output, where the decimal separator is removed and the cents
 * are marked by a DecimalSpan. The parcel helper writes fields inside an object header and rewinds
 * the parcel, so the creators read back the fields they know and skip any unknown id.
 */
package app.core

import android.os.Parcel
import android.text.Spanned
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter as W
import formatting.CurrencyFormatting
import formatting.DecimalSpan
import java.math.BigDecimal
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormatAndParcelTest {
    /**
     * Returns the start and end of every DecimalSpan, so a test can compare positions as plain
     * pairs.
     */
    private fun spans(text: Spanned) = text.getSpans(0, text.length, DecimalSpan::class.java).map { text.getSpanStart(it) to text.getSpanEnd(it) }

    /**
     * finishObjectHeader fills in the size recorded by beginObjectHeader, and rewinding to 0 lets
     * createFromParcel read from the start.
     */
    private fun parcel(write: (Parcel) -> Unit): Parcel = Parcel.obtain().apply {
        val header = W.beginObjectHeader(this)
        write(this)
        W.finishObjectHeader(this, header)
        setDataPosition(0)
    }

    @Test
    fun formatsAmountsWithTheSharedFormat() {
        assertEquals("$1,234.50", CurrencyFormats.formatCurrency(1234.5))
        assertEquals("($12.34)", CurrencyFormats.formatDecimalCurrency(BigDecimal("-12.34")))
        val bytes = byteArrayOf(1, 2)
        // apply returns the very array it is given.
        assertSame(bytes, CurrencyFormats.instance.apply(bytes))
    }

    @Test
    fun spannedAmountDropsTheSeparatorAndSpansTheCents() {
        val amount = CurrencyFormats.formatCurrencySpanned(BigDecimal("1234.5"))
        // In "$1,23450" the dot has been removed, and the span covers "50" at positions 6 to 8.
        assertEquals("$1,23450" to listOf(6 to 8), amount.toString() to spans(amount))
        val negative = CurrencyFormats.formatCurrencySpanned(BigDecimal("-12.34"))
        // In "($1234)" the span covers "34" at positions 4 to 6.
        assertEquals("($1234)" to listOf(4 to 6), negative.toString() to spans(negative))
        val format = CurrencyFormatting.simpleCurrencyFormat
        val pattern = format.toPattern()
        // The format is shared and mutable, so the old pattern is restored in finally to keep
        // other tests unaffected. With no decimal places, the result has no cents span.
        format.applyPattern("$#,##0")
        try {
            val whole = CurrencyFormats.formatCurrencySpanned(BigDecimal("12"))
            assertEquals("$12" to emptyList<Any>(), whole.toString() to spans(whole))
        } finally {
            format.applyPattern(pattern)
        }
    }

    @Test
    fun creatorsRebuildRecordsSkippingUnknownFields() {
        val compact = CompactRecordCreator().createFromParcel(parcel {
            W.writeString(it, 3, "Hello", false)
            W.writeString(it, 9, "unknown", false)
            W.writeInt(it, 1, 2)
            W.writeString(it, 2, "a@b.example", false)
        }) as CompactRecord
        assertEquals(2, compact.type)
        // Field 1 sets type, and fields 2 and 3 fill texts[0] and texts[1]; the unknown field 9 is
        // skipped.
        assertArrayEquals(arrayOf("a@b.example", "Hello", null), compact.texts)
        val wide = WideRecordCreator().createFromParcel(parcel {
            W.writeString(it, 14, "US", false)
            W.writeInt(it, 20, 5)
            W.writeString(it, 1, "DL", false)
        }) as WideRecord
        // Field 1 goes to index 0 and field 14 to index 13, giving 14 entries; the int field 20 is
        // ignored.
        assertEquals(listOf("DL") + List(12) { null } + "US", wide.fields.toList())
    }
}
