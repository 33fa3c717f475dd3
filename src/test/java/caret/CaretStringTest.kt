/*
 * Trimming must move the caret back by the leading whitespace it removes and keep it inside the
 * text. For example, "  abc " with caret 4 gives 2, and " abc  " with caret 6 is held at the end,
 * 3.
 */
package caret

import org.junit.Assert.assertEquals
import org.junit.Test

class CaretStringTest {
    @Test
    fun trimMovesTheCaretBackByTheLeadingWhitespaceAndKeepsItInTheText() {
        val gravity = CaretString.CaretGravity.Forward(false)
        assertEquals(listOf(0, 2, 3), listOf(CaretString("abc", 0, gravity), CaretString("  abc ", 4, gravity), CaretString(" abc  ", 6, gravity))
            .map { it.trim().caretPosition })
    }
}
