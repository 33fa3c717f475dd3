/*
 * Wraps a number-only EditText that fills the frame's width and shows the code hint; a tap on the
 * frame itself is handed to ClickDispatcher 10 with this view.
 */
package com.garvemex.fismobile.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import clicks.ClickDispatcher
import com.garvemex.fismobile.R

/** The field of a verification code. */
class ConfirmationCodeEditView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        setHint(R.string.two_factor_code_hint)
    }

    init {
        addView(input, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener(ClickDispatcher(10, this))
    }
}
