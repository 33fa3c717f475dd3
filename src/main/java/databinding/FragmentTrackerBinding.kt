/*
 * Exposes the tracker page's details list, chosen interval text and expand icon; nothing is bound
 * on rebind, so the caller fills them.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R

/** Binding of fragment_tracker. */
class FragmentTrackerBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Typed as a plain ViewGroup, so it takes child views directly, with no adapter.
     */
    @JvmField val detailsList: ViewGroup = root.requireViewById(R.id.details_list)
    @JvmField val chosenInterval: TextView = root.requireViewById(R.id.chosen_interval)
    @JvmField val expandIcon: ImageView = root.requireViewById(R.id.expand_icon)

    override fun executeBindings() {
    }
}
