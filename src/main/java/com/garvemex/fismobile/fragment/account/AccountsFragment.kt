/*
 * A fragment showing the participant's accounts in a pager. Its view binding lives from
 * onCreateView to onDestroyView. onViewCreated wires the pager and the reload and account buttons,
 * and shows the account count from the shared filter view model. It also starts a periodic
 * refresh, which onUserInteraction renews by passing the previous job back to
 * HomeFragment.periodicRefresh.
 */
package com.garvemex.fismobile.fragment.account

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import account.preferences.AccountsPagerAdapter
import account.preferences.FragmentTouchListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.home.HomeFragment
import databinding.FragmentAccountsBinding
import kotlinx.coroutines.Job
import util.FragmentExtensions

/**
 * The participant's accounts: a header with their number and a reload button, the store and transactions
 * images, and one tab per account filter.
 */
class AccountsFragment : Fragment() {
    var binding: FragmentAccountsBinding? = null
    /**
     * Holds the job returned by the last periodicRefresh call, which is handed back on the next
     * call.
     */
    private var refreshJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A local non-null copy, so the observer lambdas below never read the property that
        // onDestroyView sets to null.
        val binding = binding!!
        view.setOnTouchListener(FragmentTouchListener(this, 0))
        binding.accountsPager.adapter = AccountsPagerAdapter(requireContext(), childFragmentManager)
        binding.header.reloadButton.setOnClickListener(ClickRouter(8, this))
        binding.cbAccounts.root.setOnClickListener(FragmentClickListener(this, FragmentClickListener.SELECT_ACCOUNT))
        FilterViewModelSupplier(requireActivity())().accountsLiveData.observe(viewLifecycleOwner, {
            // The plural resource picks its wording from the count and also formats the number in,
            // so 1 account and 3 accounts get different strings.
            binding.header.content.text = resources.getQuantityString(R.plurals.accounts_count, it.size, it.size)
            binding.header.content.visibility = View.VISIBLE
        }, { binding.header.content.visibility = View.INVISIBLE })
        onUserInteraction()
    }

    /** Loads the accounts again. */
    fun reload() = FragmentExtensions.getBaseFragment(this).refresh()

    fun onUserInteraction() {
        refreshJob = HomeFragment.periodicRefresh(this, refreshJob) { reload() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
