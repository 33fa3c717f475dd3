/*
 * Binds an already inflated pharmacy name search layout. Its views are looked up by id at
 * construction and nothing is bound from data, so callers fill the title, field, button and list
 * themselves.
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

/** Binding of pharmacy_name_search. */
class PharmacyNameSearchBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val title: TextView = root.requireViewById(R.id.pharmacy_search_title)
    @JvmField val nameInput: EditText = root.requireViewById(R.id.pharmacy_name_input)
    @JvmField val radiusButton: Button = root.requireViewById(R.id.radius_button)
    @JvmField val recyclerView: RecyclerView = root.requireViewById(R.id.recycler_view)

    override fun executeBindings() = Unit

    companion object {
        /**
         * DataBindingUtil.bind returns the binding created for view, typed by this method's
         * declared return.
         */
        @JvmStatic
        fun bind(view: View): PharmacyNameSearchBinding = DataBindingUtil.bind(view)
    }
}
