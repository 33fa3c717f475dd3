/*
 * Each tab observes the accounts LiveData of the filter view model, which is built on the
 * activity, and redraws through show. SummaryTab's whole view is a TextView with a pluralised
 * count. DetailTab fills a RecyclerView adapter sorted by priority, and a tap navigates to the
 * account menu with the DETAILS action.
 */
package tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.AccountMenuArgs
import account.preferences.AccountListAdapter
import account.preferences.AccountPriorityComparator
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.account.AccountAction
import com.garvemex.fismobile.fragment.account.FilterViewModelSupplier
import com.garvemex.fismobile.repository.model.account.Account
import util.navigate

/** A tab of the home screen: shows the participant's accounts as the main activity holds them. */
abstract class Tab : Fragment() {
    abstract fun show(accounts: List<Account>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with the view's lifecycle stops the updates once the view is destroyed, so
        // show runs only while view exists.
        FilterViewModelSupplier(requireActivity())().accountsLiveData.observe(viewLifecycleOwner, { show(it) })
    }
}

/** How many accounts the participant has. */
class SummaryTab : Tab() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply { id = R.id.summary_text }

    /**
     * The size both picks the plural form and fills its placeholder; for example, 3 accounts take
     * the "other" form and show 3.
     */
    override fun show(accounts: List<Account>) {
        (view as TextView).text = resources.getQuantityString(R.plurals.accounts_count, accounts.size, accounts.size)
    }
}

/** The accounts by priority; a tap opens the account's details. */
class DetailTab : Tab() {
    /**
     * The adapter is a field, so it outlives a recreated view and keeps its last sorted list.
     */
    private val adapter = AccountListAdapter { navigate(R.id.account_menu_fragment, AccountMenuArgs(it, AccountAction.DETAILS).toBundle()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }

    override fun show(accounts: List<Account>) {
        adapter.accounts = accounts.sortedWith(AccountPriorityComparator<Account>())
        adapter.notifyDataSetChanged()
    }
}
