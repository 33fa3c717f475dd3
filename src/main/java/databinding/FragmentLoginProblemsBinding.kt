/*
 * Exposes the login-problems page's phone text; nothing is bound on rebind, so the caller fills
 * it.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R

/** Binding of fragment_login_problems. */
class FragmentLoginProblemsBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val phoneText: TextView = root.requireViewById(R.id.phone_text)

    override fun executeBindings() {
    }
}
