/*
 * Wraps the activity's root view; no views or variables are bound, so a rebind changes nothing.
 */
package databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** Binding of activity_login. */
class ActivityLoginBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun executeBindings() {
    }
}
