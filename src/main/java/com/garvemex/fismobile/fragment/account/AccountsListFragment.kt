/*
 * Shows one filter's page of accounts. Each time the shared accounts list changes, it keeps the
 * accounts the filter type includes, sorts them by status, wraps each as a collapsible row and
 * redraws the whole list. The filter type travels in the arguments bundle that newInstance writes,
 * so the fragment has to be made through newInstance or onViewCreated fails on the missing
 * argument. A row action opens the account menu with that account and action, and the adapter's
 * position callback scrolls the list to the position it gives. The empty text is chosen for the
 * type once and is shown only while the filtered list is empty.
 */
package com.garvemex.fismobile.fragment.account

import account.AccountMenuArgs
import account.preferences.AccountStatusComparator
import account.preferences.CollapsibleAccount
import account.preferences.CollapsibleAccountAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.ProfileViewModel
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.AccountsFilterType
import databinding.FragmentSimpleAccountListBinding
import filters.includes
import messages.ErrorMessages
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.navigate

/** A filter's page of the accounts screen: its accounts by status, as rows that expand to their actions. */
class AccountsListFragment : Fragment() {
    private val profileViewModel: ProfileViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSimpleAccountListBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSimpleAccountListBinding.bind(view)
        @Suppress("DEPRECATION")
        val type = requireArguments().getSerializable(FILTER_TYPE) as AccountsFilterType
        val list = binding.accountItemsList
        // The first callback turns a row action into a navigation to the account menu, with the
        // account and action packed as its arguments; the second scrolls the list to the position
        // it is given.
        val adapter = CollapsibleAccountAdapter(profileViewModel,
            { account, action -> navigate(R.id.account_menu_fragment, AccountMenuArgs(account, action).toBundle()) },
            { position -> list.scrollToPosition(position) })
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        binding.accountListEmptyText.setText(ErrorMessages.emptyMessageResource(type))
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed and
        // is added again with the next view. Each update replaces the adapter's list outright
        // rather than merging changes.
        FilterViewModelSupplier(requireActivity())().accountsLiveData.observe(viewLifecycleOwner, { accounts ->
            adapter.accounts = accounts.filter(type::includes).sortedWith(AccountStatusComparator<Account>()).map(::CollapsibleAccount)
            adapter.notifyDataSetChanged()
            // This runs after the list is replaced, so the empty text follows the filtered result
            // and not the unfiltered accounts.
            binding.accountListEmptyText.isVisible = adapter.accounts.isEmpty()
        })
    }

    companion object {
        private const val FILTER_TYPE = "FILTER_TYPE"

        @JvmStatic
        fun newInstance(type: AccountsFilterType) = AccountsListFragment().apply { arguments = bundleOf(FILTER_TYPE to type) }
    }
}
