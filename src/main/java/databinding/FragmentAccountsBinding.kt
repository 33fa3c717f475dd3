/*
 * Looks up the accounts page: a header and a cb_accounts section, each a nested holder that finds
 * its views inside its own root, and the accounts pager. Nothing is bound on rebind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.garvemex.fismobile.R

/** Binding of fragment_accounts. */
class FragmentAccountsBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Lookups inside the section root mean ids such as content are searched for in that section
     * only.
     */
    @JvmField val header = Header(root.requireViewById(R.id.header))
    @JvmField val cbAccounts = CbAccounts(root.requireViewById(R.id.cb_accounts))
    @JvmField val accountsPager: ViewPager = root.requireViewById(R.id.accounts_pager)

    class Header(val root: View) {
        @JvmField val content: TextView = root.requireViewById(R.id.content)
        @JvmField val reloadButton: View = root.requireViewById(R.id.reload_button)
    }

    class CbAccounts(val root: View) {
        @JvmField val fsaStoreImage: ImageView = root.requireViewById(R.id.fsa_store_image)
        @JvmField val hsaTransactionsImage: ImageView = root.requireViewById(R.id.hsa_transactions_image)
    }

    override fun executeBindings() {
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentAccountsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_accounts, parent, attach)
    }
}
