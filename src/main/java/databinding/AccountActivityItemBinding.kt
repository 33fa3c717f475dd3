/*
 * Hand-written binding for an activity row: the constructor looks up the views, setting item
 * schedules a rebind, and executeBindings copies only the description text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.accountactivity.AccountActivityItem

/** Binding of account_activity_item. */
class AccountActivityItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val description: TextView = root.requireViewById(R.id.description)
    /**
     * Optional: findViewById gives null when the layout has no balance view, where requireViewById
     * would throw.
     */
    @JvmField val balance: TextView? = root.findViewById(R.id.balance)
    @JvmField val checkbox: View = root.requireViewById(R.id.checkbox)
    var item: AccountActivityItem? = null
        set(value) {
            field = value
            requestRebind()
        }

    override fun executeBindings() {
        // A null item clears the description; balance and checkbox are left to the caller.
        description.text = item?.description
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): AccountActivityItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.account_activity_item, parent, attach)
    }
}
