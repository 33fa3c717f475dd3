/*
 * Wraps an already inflated insurance provider view: close button, title, search input and list.
 * Nothing is bound on rebind, so the caller wires them all.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R

/** Binding of insurance_provider. */
class InsuranceProviderBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Ids carry the insurance_ prefix, which the field names drop; the list is the view with id
     * recycler_view.
     */
    @JvmField val closeButton: Button = root.requireViewById(R.id.insurance_close_button)
    @JvmField val title: TextView = root.requireViewById(R.id.insurance_provider_title)
    @JvmField val searchInput: EditText = root.requireViewById(R.id.insurance_search_input)
    @JvmField val recyclerView: RecyclerView = root.requireViewById(R.id.recycler_view)

    override fun executeBindings() = Unit

    companion object {
        @JvmStatic
        fun bind(view: View): InsuranceProviderBinding = DataBindingUtil.bind(view)
    }
}
