package options

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.profile.dependents.DependentClickDispatcher

/** A labelled option; a tap anywhere on the row acts as a tap on its check box. */
class OptionRowView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField val label = TextView(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    @JvmField val actionView = CheckBox(context).also { addView(it) }

    init { setOnClickListener(DependentClickDispatcher(21, this)) }
}
