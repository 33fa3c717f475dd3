/*
 * Wraps an already inflated find-location view, exposing only its location switch; nothing is
 * bound on rebind, so the caller sets the switch and its listener.
 */
package databinding

import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R

/** Binding of fragment_find_location. */
class FragmentFindLocationBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val locationSwitch: CompoundButton = root.requireViewById(R.id.location_switch)

    override fun executeBindings() = Unit

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentFindLocationBinding = DataBindingUtil.bind(view)
    }
}
