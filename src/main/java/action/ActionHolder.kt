/*
 * The constructor sets a ClickDispatcher holding this holder as the view's click listener;
 * performAction runs the stored action.
 */
package action

import android.view.View
import clicks.ClickDispatcher

/** [view]'s tap runs [action]. */
class ActionHolder(view: View, private val action: () -> Unit) {
    init { view.setOnClickListener(ClickDispatcher(13, this)) }

    fun performAction() = action()
}
