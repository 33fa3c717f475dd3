/*
 * Short View and Fragment forms of the FragmentExtensions helpers, plus a wrapper that shows the
 * soft keyboard through the window's InputMethodManager.
 */
package util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun View.hide() = FragmentExtensions.hide(this)

fun View.show() = FragmentExtensions.show(this)

fun Fragment.hostActivity() = FragmentExtensions.hostActivity(this)

fun popBackStack(destId: Int, fragment: Fragment, inclusive: Boolean) = FragmentExtensions.popBackStackTo(destId, fragment, inclusive)

/** The keyboard of [view]'s window. */
val View.inputMethodManager get() = SoftKeyboard(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

class SoftKeyboard(private val manager: InputMethodManager) {
    // Flags 0 makes an explicit request; the Boolean tells whether the manager accepted it.
    fun showSoftwareKeyboard(view: View) = manager.showSoftInput(view, 0)
}
