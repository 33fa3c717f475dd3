/*
 * Lists the user's investment-capable accounts and routes a tap to the investment web portal or
 * the account menu, depending on the account's investment solution state. The view model is
 * resolved lazily through FilterViewModelSupplier on first use in onViewCreated. Its accounts
 * LiveData then drives separate result, loading and error handlers. When the results hold exactly
 * one investable account with a known state, the list is skipped and the fragment navigates
 * straight to that account's destination.
 */
package com.garvemex.fismobile.fragment.account

import account.preferences.AccountListAdapter
import account.AccountMenuArgs
import account.preferences.PopUpToAccountsFragment
import account.preferences.PopUpToAccountsFragmentAlt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.InvestSolutionState
import databinding.FragmentSimpleAccountListBinding
import logging.Logger
import messages.ErrorMessages
import util.SpacingItemDecoration
import util.findBaseFragment
import util.navigateAndPopUpTo
import util.navigateSafe
import viewmodel.FilterViewModel

class InvestmentsAccountsFragment : Fragment() {

    /**
     * Nullable because the view can be destroyed while the fragment lives; set in onCreateView and
     * cleared in onDestroyView.
     */
    private var binding: FragmentSimpleAccountListBinding? = null
    /**
     * Lazy so that Koin resolution, which needs the fragment's ViewModelStore, waits until the
     * first value access.
     */
    private val viewModel: Lazy<FilterViewModel> = lazy(FilterViewModelSupplier(this))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSimpleAccountListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.accountItemsList?.apply {
            // Null taps are ignored. DRIVE opens the portal web view with the account under the
            // "account" key. DEVENIR opens the account menu for the investments action. Any other
            // state does nothing.
            adapter = AccountListAdapter { account ->
                if (account == null) return@AccountListAdapter
                when (account.investmentSolutionState) {
                    InvestSolutionState.DRIVE -> {
                        navigateSafe(
                            R.id.investment_portal_web_view_fragment,
                            bundleOf("account" to account)
                        )
                    }

                    InvestSolutionState.DEVENIR -> {
                        val args = AccountMenuArgs(account, AccountAction.INVESTMENTS).toBundle()
                        navigateSafe(
                            R.id.account_menu_fragment, args
                        )
                    }

                    else -> {}
                }
            }
            layoutManager = LinearLayoutManager(this@InvestmentsAccountsFragment.context)
            // getDimension returns pixels as a float, and toInt truncates it, so 16.5 becomes a
            // 16-pixel gap between items.
            addItemDecoration(SpacingItemDecoration(this@InvestmentsAccountsFragment.resources.getDimension(R.dimen.margin).toInt()))
        }

        // Bound to viewLifecycleOwner so the observation follows the view's lifetime rather than
        // the fragment's.
        viewModel.value.accountsLiveData.observe(
            viewLifecycleOwner,
            {
                // Only accounts flagged isInvestmentAvailable are kept, and a null list counts as
                // empty. For example, [A investable with DRIVE, B not investable] filters to [A],
                // which navigates directly to the portal.
                binding?.accountItemsList?.adapter?.let { adapter ->
                    val accounts = it.orEmpty().filter { acc ->
                        acc.isInvestmentAvailable
                    }

                    // A single investable account with a state that opens is opened directly instead of being listed
                    if (accounts.size == 1 && accounts.first().investmentSolutionState != null) {
                        // Hidden here because this branch leaves without reaching the list path's
                        // hideLoading call.
                        findBaseFragment().hideLoading()
                        val account = accounts.first()
                        val investmentSolutionState = account.investmentSolutionState
                        when (investmentSolutionState) {
                            InvestSolutionState.DRIVE -> {
                                // Unlike the tap path, this navigates with a pop-up target, and
                                // the DRIVE and DEVENIR cases pass different targets.
                                navigateAndPopUpTo(
                                    R.id.investment_portal_web_view_fragment,
                                    bundleOf("account" to account),
                                    PopUpToAccountsFragmentAlt.INSTANCE
                                )
                            }

                            InvestSolutionState.DEVENIR -> {
                                val args =
                                    AccountMenuArgs(
                                        account,
                                        AccountAction.INVESTMENTS
                                    ).toBundle()
                                navigateAndPopUpTo(
                                    R.id.account_menu_fragment, args,
                                    PopUpToAccountsFragment.INSTANCE
                                )
                            }
                            else -> {}
                        }
                    }else{
                        (adapter as? AccountListAdapter)?.apply {
                            // The whole list is replaced, so notifyDataSetChanged redraws every
                            // row.
                            this.accounts = accounts
                            notifyDataSetChanged()
                            binding?.accountItemsList?.isVisible =
                                true
                        }

                        binding?.accountListEmptyText?.apply {
                            text = getString(ErrorMessages.emptyMessageResource(viewModel.value.filterType))
                            // The empty message is shown only for an empty filtered list. A single
                            // account with a null state still takes this path and is listed
                            // normally.
                            isGone = accounts.isNotEmpty()
                        }

                        findBaseFragment().hideLoading()
                    }
                }
            },
            {
                // Loading handler: hides both the list and the empty text so stale content stays
                // out of view while loading.
                findBaseFragment().showLoading()
                binding?.accountItemsList?.isGone = true
                binding?.accountListEmptyText?.isGone = true
            },
            onError = { exception ->
                binding?.accountListEmptyText?.apply {
                    // On failure, the empty message for the current filter type serves as the
                    // visible placeholder, and the exception goes to the base fragment's
                    // handleError.
                    text = getString(ErrorMessages.emptyMessageResource(viewModel.value.filterType))
                    isVisible = true
                }
                binding?.accountItemsList?.isGone = true
                findBaseFragment().handleError(exception, null)

                findBaseFragment().hideLoading()
                Logger.error(this, "Error while loading accounts: $exception")
            }
        )
    }

    override fun onDestroyView() {
        // Cleared so that later callbacks find null and skip their view updates.
        binding = null
        super.onDestroyView()
    }
}
