/*
 * A text row whose tap is meant to run a caller-supplied action; [handleClick] runs it, and does
 * nothing while none is set.
 */
package widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.profile.dependents.DependentClickDispatcher

/** A tappable action row; a tap runs [action]. */
class ActionItemView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    var action: (() -> Unit)? = null

    init { setOnClickListener(DependentClickDispatcher(14, this)) }

    fun handleClick() {
        action?.invoke()
    }
}
