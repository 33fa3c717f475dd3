/*
 * Shows one account on each page of the account menu, reading it from the fragment arguments. The
 * base class sets the header, and subclasses add content below it: a button, or rows loaded with
 * loadRows. loadRows runs the load in the view's coroutine scope and adds the views built from the
 * result. API failures go to the base fragment's error handling.
 */
package account.preferences

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.Investment
import data.AccountsRepository
import app.core.CurrencyFormats
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import util.findBaseFragment
import util.navigate

/** A page of the account menu: shows the account it is given (argument ACCOUNT_KEY). */
open class AccountPageFragment(layoutId: Int = R.layout.fragment_account_page) : Fragment(layoutId) {
    /**
     * Read anew from the arguments on each access; a fragment created without ACCOUNT_KEY throws
     * here.
     */
    @Suppress("DEPRECATION")
    val account: Account get() = requireArguments().getParcelable("ACCOUNT_KEY")!!
    protected val repository: AccountsRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Overriding pages call super first, so the header is set before they add their content.
        view.requireViewById<TextView>(R.id.account_name).text = account.displayHeader
    }

    /** Loads with [load] and adds the views [show] makes of the result below the account. */
    protected fun <T> loadRows(load: suspend () -> T, show: (T) -> List<View>) {
        // Launched in the view lifecycle's scope, so the load is cancelled when the view is
        // destroyed and rows are never added to a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Rows go into page_content when the layout has one, otherwise into the root,
                // which must then be a ViewGroup. Only ApiException is caught here.
                show(load()).forEach((requireView().findViewById(R.id.page_content) ?: requireView() as ViewGroup)::addView)
            } catch (e: ApiException) {
                findBaseFragment().handleError(e)
            }
        }
    }
}

/**
 * Uses the base layout and shows only the account header.
 */
class AccountDetailsFragment : AccountPageFragment()

/** The account menu's contributions page. */
class ContributionsFragment : ScrollingFragment()

/** The account's HSA advance: opens its online repayment. */
class HsaAdvanceFragment : AccountPageFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as ViewGroup).addView(Button(context).apply {
            setText(R.string.repayment_open)
            // Passes the account on under the same ACCOUNT_KEY that the pages read.
            setOnClickListener { navigate(R.id.online_repayment_graph, bundleOf("ACCOUNT_KEY" to account)) }
        })
    }
}

/** The account's investments, largest market value first. */
class InvestmentsFragment : AccountPageFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sort runs on the loaded list before any row view is made, so the rows appear in
        // comparator order.
        loadRows({ repository.investments(account) }) { investments ->
            investments.sortedWith(MarketValueComparator<Investment>()).map {
                TextView(context).apply { text = getString(R.string.investment_row, it.name, CurrencyFormats.formatCurrency(it.marketValue)) }
            }
        }
    }
}
