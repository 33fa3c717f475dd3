/*
 * A tap is handed to DependentClickDispatcher 22 with this view, and through JvmField Java callers
 * see onClickCallback as a plain field.
 */
package com.garvemex.fismobile.view.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.profile.dependents.DependentClickDispatcher

/** A pill-shaped menu entry; a tap runs [onClickCallback]. */
class PillMenuView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    @JvmField var onClickCallback: (() -> Unit)? = null

    init { setOnClickListener(DependentClickDispatcher(22, this)) }
}
