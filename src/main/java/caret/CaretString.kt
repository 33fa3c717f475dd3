package caret

/**
 * A string together with a caret position and the caret's gravity.
 */
data class CaretString(
        val string: String,
        val caretPosition: Int,
        val caretGravity: CaretGravity
) {

    /**
     * Caret gravity: forward or backward.
     */
    sealed class CaretGravity {
        /**
         * Each gravity carries its own sticky flag, and a when over CaretGravity needs just these
         * two branches.
         */
        class Forward(val sticky: Boolean) : CaretGravity()
        class Backward(val sticky: Boolean) : CaretGravity()
    }

    // Trims the string; the caret moves back by the leading whitespace removed and stays within the result.
    fun trim(): CaretString = string.trim().let {
            CaretString(it, (caretPosition - (string.length - string.trimStart().length)).coerceIn(0, it.length), caretGravity)
    }
}
