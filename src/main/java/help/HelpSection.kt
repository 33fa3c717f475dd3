/*
 * Builds one vertical FAQ row with a question title above an answer TextView that starts hidden
 * (GONE). A tap goes to a ClickDispatcher with code 9 and this row, and onCollapsed and onExpanded
 * swap the title's end arrow, which starts pointing down.
 */
package help

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import clicks.ClickDispatcher
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.faq.Faq

/** A help question at [position]; a tap shows or hides its answer and turns the title's arrow. */
class HelpSection(context: Context, val position: Int, faq: Faq, val targetPosition: Int = -1) : LinearLayout(context) {
    val helpTitle: String? = faq.question
    var titledLayoutHelpContainer: View? = TextView(context).apply { text = faq.answer; visibility = GONE }
    private val title = TextView(context).apply { text = helpTitle; textSize = 18f }
    var onCollapsed: (() -> Unit)? = { arrow(R.drawable.ic_arrow_down) }
    var onExpanded: (() -> Unit)? = { arrow(R.drawable.ic_arrow_up) }

    init {
        orientation = VERTICAL
        arrow(R.drawable.ic_arrow_down)
        addView(title)
        addView(titledLayoutHelpContainer)
        setOnClickListener(ClickDispatcher(9, this))
    }

    /**
     * Sets only the end drawable; passing 0 clears the start, top and bottom slots.
     */
    private fun arrow(id: Int) = title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, id, 0)
}
