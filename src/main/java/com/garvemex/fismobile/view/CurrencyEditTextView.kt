package com.garvemex.fismobile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import currency.CurrencyFormat
import ui.medicinecabinet.FocusChangeListener

/**
 * An amount field: while focused it shows no hint and starts from the empty amount, which is cleared again
 * when focus leaves untouched. Focus listeners set on it run after its own.
 */
class CurrencyEditTextView(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    @JvmField var savedHint: String? = null
    private val focusListeners = mutableListOf<OnFocusChangeListener?>(FocusChangeListener(2, this))

    init {
        super.setOnFocusChangeListener(FocusChangeListener(1, focusListeners))
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        focusListeners += listener
    }

    /** Hides the hint (the focus listener saved it) and shows the empty amount when there is none, the caret at its end. */
    fun prepareForInput() {
        hint = null
        if (text.isNullOrEmpty()) setText(CurrencyFormat.EMPTY_VALUE)
        setSelection(length())
    }
}
