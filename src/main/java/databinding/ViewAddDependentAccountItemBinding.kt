/*
 * Binds one account row in the add-dependent list. Setting account requests a rebind.
 * executeBindings then writes the account's header into the name, and enables the check only when
 * AccountRules says the account can be toggled.
 */
package databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import accounts.AccountRules
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.Account
import util.Selectable

/** Binding of view_add_dependent_account_item: an account with its check, greyed when it can't change. */
class ViewAddDependentAccountItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val itemContainer: View = root.requireViewById(R.id.item_container)
    @JvmField val checkBox: CompoundButton = root.requireViewById(R.id.check_box)
    /**
     * This is the same view object as checkBox under a second name, so state or listeners set
     * through either apply to both.
     */
    @JvmField val selectSwitch = checkBox
    private val name: TextView = root.requireViewById(R.id.name)
    var account: Selectable<Account>? = null
        set(value) {
            field = value
            requestRebind()
        }

    override fun executeBindings() {
        // With no Selectable or no wrapped account, the name text and enabled state keep what they
        // last showed. The Selectable's selection is not applied to the check here.
        val account = account?.value ?: return
        name.text = account.displayHeader
        checkBox.isEnabled = AccountRules.isToggleable(account)
    }
}
