/*
 * Runs the funding calculator. FundingCalculatorViewModel loads the calculator's accounts, and the
 * fragment draws one checkbox per account. The checked account ids in selectedAccounts are sent to
 * the service, and the yearly result fills the contribution summary. Each redraw of the accounts
 * triggers a recalculation, and checkbox changes reach CheckedChangeListener together with the
 * account id. Both the selection and the loaded calculator live in the view model, so they outlast
 * a recreated view and are not reloaded.
 */
package com.garvemex.fismobile.fragment.fundingCalculator

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.funding.ui.AddFamilyMemberLambda
import app.funding.ui.CheckedChangeListener
import app.funding.ui.RemoveObserversLambda
import app.funding.ui.ShowSpinnerFunction
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.sma_service.FundingCalculatorService
import com.garvemex.fismobile.fragment.expense.EligibleExpensesFragment
import com.garvemex.fismobile.repository.model.contribution.CalculatorAccount
import com.garvemex.fismobile.repository.model.contribution.ContributionByYear
import com.garvemex.fismobile.repository.model.contribution.FundingCalculator
import com.garvemex.fismobile.view.contribution.ContributionSummaryView
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.FragmentExtensions
import util.navigate
import util.resolveViewModel
import viewmodel.AccountPreferencesViewModel
import viewmodel.BaseViewModel

/** The funding calculator: the accounts to count, and their yearly contribution limit for single or family coverage. */
class FundingCalculatorFragment : Fragment(R.layout.fragment_funding_calculator) {
    val viewModel: FundingCalculatorViewModel by viewModel()

    /**
     * Resolved lazily against the activity, so it is created on first read and shared with that
     * activity's other fragments.
     */
    @JvmField
    val accountPreferencesViewModel: Lazy<AccountPreferencesViewModel> =
        lazy { resolveViewModel(AccountPreferencesViewModel::class, { requireActivity() }, null) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = FragmentExtensions.baseActivity(this)
        val summary = view.requireViewById<ContributionSummaryView>(R.id.contribution_summary)
        view.requireViewById<View>(R.id.add_family_member).setOnClickListener { AddFamilyMemberLambda(this).invoke(it) }
        view.requireViewById<View>(R.id.dependent_contributions).setOnClickListener { navigate(R.id.contribution_fragment) }
        view.requireViewById<View>(R.id.eligible_expenses_button).setOnClickListener {
            // Each click adds another EligibleExpensesFragment to the container through the child
            // fragment manager. None of them is put on the back stack.
            childFragmentManager.beginTransaction().add(R.id.eligible_expenses_container, EligibleExpensesFragment()).commit()
        }
        viewModel.calculator.observe(viewLifecycleOwner, { showAccounts(view, it) }, { ShowSpinnerFunction(host).invoke() },
            { RemoveObserversLambda(this).invoke() }, { host.handleError(it) })
        // The summary keeps its current single or family setting; the result does not change it.
        viewModel.result.observe(viewLifecycleOwner, { summary.showContribution(it, summary.isFamily, false) }, onError = { host.handleError(it) })
        // The load runs only when no calculator is held yet, so coming back to the screen reuses
        // the loaded accounts and keeps the selection.
        if (viewModel.calculator.getValue() == null) viewModel.load()
    }

    private fun showAccounts(view: View, calculator: FundingCalculator) {
        // The first display selects every account and stores that set. Later displays keep the
        // stored set as it is. For example, with accounts A and B and no selection, {A, B} is
        // stored; if selectedAccounts is already {A}, only A is checked.
        val selected = viewModel.selectedAccounts ?: calculator.accounts.mapTo(mutableSetOf()) { it.flexAccountId }
            .also { viewModel.selectedAccounts = it }
        view.requireViewById<LinearLayout>(R.id.funding_accounts).run {
            // Old checkboxes are cleared first, so a repeated successful load does not duplicate
            // them.
            removeAllViews()
            calculator.accounts.forEach {
                addView(CheckBox(context).apply {
                    text = it.displayHeader
                    // The checked state is set before the listener is attached, so the initial
                    // state does not fire CheckedChangeListener.
                    isChecked = it.flexAccountId in selected
                    setOnCheckedChangeListener(CheckedChangeListener(0, this@FundingCalculatorFragment, it.flexAccountId))
                })
            }
        }
        // Every redraw asks for new limits for the selection just shown.
        recalculate()
    }

    /** Asks the calculator for the selected accounts' limits. */
    fun recalculate() = viewModel.recalculate()

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

/**
 * Holds two load states, calculator for the accounts and result for the limits of the current
 * selection, plus the selected account ids that connect them.
 */
class FundingCalculatorViewModel(private val service: FundingCalculatorService) : BaseViewModel() {
    /** The account numbers counted; null until the accounts are shown. */
    @JvmField
    var selectedAccounts: MutableSet<String>? = null
    val calculator = newLoadState<FundingCalculator>()
    val result = newLoadState<ContributionByYear>()

    fun load() = calculator.loadInScope(viewModelScope) { service.calculator() }

    /**
     * While selectedAccounts is null, the service is asked with an empty set.
     */
    fun recalculate() = result.loadInScope(viewModelScope) { service.calculate(selectedAccounts.orEmpty()) }

    /** Counts [accounts], and the medical accounts too when [includeMedical]. */
    fun updateContributions(accounts: List<CalculatorAccount>, includeMedical: Boolean) {
        // Medical accounts are taken from the loaded calculator, not from accounts. When
        // includeMedical is false or nothing is loaded yet, the list is empty.
        val medical = calculator.getValue()?.accounts.orEmpty().filter { includeMedical && it.medical }
        // The whole selection is replaced, and ids listed twice collapse in the set. For example,
        // accounts [X] with includeMedical true and a medical account M gives {X, M}.
        selectedAccounts = (accounts + medical).mapTo(mutableSetOf()) { it.flexAccountId }
        recalculate()
    }
}
