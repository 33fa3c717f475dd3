/*
 * Exposes a simple account list and its empty-list text, made either by inflating the layout or by
 * wrapping an already inflated view. Nothing is bound on rebind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R

/** Binding of fragment_simple_account_list. */
class FragmentSimpleAccountListBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val accountItemsList: RecyclerView = root.requireViewById(R.id.account_items_list)
    /**
     * The binding never toggles it; showing it for an empty list is up to the caller.
     */
    @JvmField val accountListEmptyText: TextView = root.requireViewById(R.id.account_list_empty_text)

    override fun executeBindings() {
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentSimpleAccountListBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_simple_account_list, parent, attach)

        @JvmStatic
        fun bind(view: View): FragmentSimpleAccountListBinding = DataBindingUtil.bind(view)
    }
}
