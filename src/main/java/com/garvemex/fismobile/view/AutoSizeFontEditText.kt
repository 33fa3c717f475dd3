/*
 * Scales the font down from its starting size so that each new text fits between the paddings.
 */
package com.garvemex.fismobile.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText

/** A text field whose font shrinks so that a long value fits its width. */
class AutoSizeFontEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    private val largest = textSize

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        val room = width - paddingLeft - paddingRight
        if (largest <= 0 || room <= 0) return
        val measured = paint.apply { textSize = largest }.measureText(text.toString())
        // For example, 200 px of room and text measuring 400 px at a largest size of 40 px gives
        // 20 px. Text that fits keeps the largest size, and so does empty text, whose zero width
        // makes the ratio infinite.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, largest * minOf(1f, room / measured))
    }
}
