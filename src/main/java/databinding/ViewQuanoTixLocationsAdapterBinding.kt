/*
 * Binding of a location row with an address, a directions button and a nested list of phones. The
 * nested list gets a vertical LinearLayoutManager as soon as the binding is built, so callers only
 * supply its adapter. Nothing else is bound from data.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R

/** Binding of view_quano_tix_locations_adapter. */
class ViewQuanoTixLocationsAdapterBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val address: TextView = root.requireViewById(R.id.address)
    @JvmField val directionsButton: View = root.requireViewById(R.id.directions_button)
    @JvmField val phonesRw: RecyclerView = root.requireViewById<RecyclerView>(R.id.phones_rw).apply { layoutManager = LinearLayoutManager(root.context) }

    override fun executeBindings() = Unit

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ViewQuanoTixLocationsAdapterBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_quano_tix_locations_adapter, parent, attach)
    }
}
