/*
 * Four types make up the contribution flow: three screens and the view model they share. The view
 * model is scoped to the make_contribution_graph back stack entry and created with the account
 * parcelled in the arguments, which may be null. MakeContributionFragment shows the chosen
 * account, amount and date and opens the account pick, the date screen and the review.
 * ContributionDateFragment writes the date and tax year back and returns.
 * ContributionPreviewFragment shows a summary, and on a success of launcher it pops the whole
 * graph. The view model loads the accounts and date bounds at creation and builds the request that
 * submit sends.
 */
package com.garvemex.fismobile.fragment.contribution

import account.preferences.DispatchClickListener
import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.provider.ContributionsProvider
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.repository.model.MakeContribution
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.contribution.Contribution
import com.garvemex.fismobile.repository.model.contributions.AccountDateBounds
import com.garvemex.fismobile.repository.model.contributions.ContributionForSubmit
import com.garvemex.fismobile.repository.model.contributions.PendingContributionYearEnumeration.CURRENT_YEAR
import com.garvemex.fismobile.repository.model.contributions.PendingContributionYearEnumeration.PRIOR_YEAR
import data.AccountsRepository
import dates.DateFormats
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import util.FragmentExtensions
import util.LoadableRequest
import viewmodel.BaseViewModel

/** Shared by the screens of make_contribution_graph. */
private fun Fragment.contributionViewModel() = viewModel<MakeContributionViewModel>(
    ownerProducer = { findNavController().getBackStackEntry(R.id.make_contribution_graph) },
    parameters = { @Suppress("DEPRECATION") parametersOf(arguments?.getParcelable<Account>("account")) })

/** Make a contribution: pick the account, amount and date, then review it. */
class MakeContributionFragment : Fragment(R.layout.fragment_make_contribution) {
    // Scoped to the graph, so the other screens of the flow see the same contribution.
    val viewModel by contributionViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val c = viewModel.contribution
        render()
        // The text is set before the watcher is attached, so filling the field does not write
        // back; after that, every edit stores the new text as the amount.
        view.requireViewById<TextView>(R.id.contribution_amount).apply { text = c.amount.get() }.doAfterTextChanged { c.amount.set(it.toString()) }
        view.requireViewById<View>(R.id.contribution_account).setOnClickListener(DispatchClickListener(3, this, c))
        // The account and date clicks go through their listeners, with the contribution handed to
        // the account one.
        view.requireViewById<View>(R.id.contribution_date).setOnClickListener(ClickRouter(12, this))
        view.requireViewById<View>(R.id.make_contribution_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.MAKE_CONTRIBUTION))
    }

    // Returns null without a view, so it can be called after the view is gone; it fills the
    // account and date labels from the contribution.
    fun render() = view?.run {
        requireViewById<TextView>(R.id.contribution_account).text = viewModel.contribution.account.get()?.displayHeader
        // A missing account or date leaves its label empty.
        requireViewById<TextView>(R.id.contribution_date).text = viewModel.contribution.contributionDate.get()?.let(DateFormats.DISPLAY_FORMATTER::format)
    }

    companion object {
        const val INIT_MARKER = 0
    }
}

/** The contribution's date and the tax year it counts for. */
class ContributionDateFragment : Fragment(R.layout.fragment_contribution_date) {
    val viewModel by contributionViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val c = viewModel.contribution
        val picker = view.requireViewById<DatePicker>(R.id.contribution_date_picker)
        // LocalDate months run 1 to 12 and the picker's run 0 to 11, so month 3 is set as 2;
        // without a date the picker keeps its initial date.
        c.contributionDate.get()?.let { picker.updateDate(it.year, it.monthValue - 1, it.dayOfMonth) }
        // The date shows as a label until a tap swaps it for the picker (ClickDispatcher 17).
        view.requireViewById<TextView>(R.id.contribution_date_label).text =
            DateFormats.DISPLAY_FORMATTER.format(LocalDate.of(picker.year, picker.month + 1, picker.dayOfMonth))
        val prior = view.requireViewById<RadioButton>(R.id.contribution_prior_year)
        // Any year other than PRIOR_YEAR leaves the prior option unchecked.
        prior.isChecked = c.contributionYear == PRIOR_YEAR
        view.requireViewById<View>(R.id.contribution_date_done).setOnClickListener {
            // The year and date are written only on done; going back any other way keeps the old
            // values.
            c.contributionYear = if (prior.isChecked) PRIOR_YEAR else CURRENT_YEAR
            // The picker month is shifted back up by one, so picker month 2 is stored as month 3.
            c.contributionDate.set(LocalDate.of(picker.year, picker.month + 1, picker.dayOfMonth))
            // Returns to the previous screen of the graph, which reads the updated contribution.
            findNavController().navigateUp()
        }
    }
}

/** The contribution to review and submit; without a chosen date it is made today. */
class ContributionPreviewFragment : Fragment(R.layout.fragment_contribution_preview) {
    /**
     * The same graph-scoped view model, so the preview shows what the earlier screens set.
     */
    val viewModel by contributionViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val c = viewModel.contribution
        val host = FragmentExtensions.baseActivity(this)
        // A missing date is shown as today, the same default submit uses; any year other than
        // CURRENT_YEAR is shown as prior year.
        view.requireViewById<TextView>(R.id.contribution_summary).text = getString(R.string.contribution_preview,
            c.account.get()?.displayHeader, c.amount.get(), DateFormats.DISPLAY_FORMATTER.format(c.contributionDate.get() ?: LocalDate.now()),
            getString(if (c.contributionYear == CURRENT_YEAR) R.string.contribution_current_year else R.string.contribution_prior_year))
        view.requireViewById<View>(R.id.submit_contribution_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.SUBMIT_CHANGES))
        // The inclusive pop removes the whole graph, which also clears the shared view model and
        // its contribution.
        viewModel.launcher.observe(viewLifecycleOwner, { findNavController().popBackStack(R.id.make_contribution_graph, true) },
            host::showSpinner, host::hideSpinner) { host.showError(it) }
    }
}

/** The contribution being made, the accounts to choose from and the date bounds; [launcher] submits. */
class MakeContributionViewModel(
    account: Account?,
    private val provider: ContributionsProvider,
    private val repository: AccountsRepository,
    private val session: Session
) : BaseViewModel() {
    /**
     * Starts with the account from the arguments, if any.
     */
    val contribution = MakeContribution(account)
    var accounts: List<Account> = emptyList()
    var bounds: AccountDateBounds? = null
    val loaded = LoadableRequest<Unit>()
    /**
     * Carries the submit result that the preview screen observes.
     */
    @JvmField val launcher = LoadableRequest<Any?>()

    init {
        // Runs once per view model; accounts stay empty and bounds stay null until this finishes,
        // and remain so if it fails.
        loaded.loadInScope(viewModelScope) {
            accounts = repository.accounts()
            bounds = provider.getDateBounds(MEMBER)
        }
    }

    /** A prior-year date is allowed within the prior year's range. */
    fun isDateAllowed(date: LocalDateTime) = bounds?.priorYearRange?.contains(date) == true

    /**
     * The amount text is parsed as a number, so 12.50 is sent as 12.5 and text that is not a
     * number as 0.0; a missing date is sent as today, and TTL is sent as the text 300.
     */
    suspend fun submit(account: Account): Contribution = provider.addContribution(
        "Bearer ${session.token}", MEMBER, account.flexAccountId, TTL.toString(),
        ContributionForSubmit(contribution.amount.get()?.toDoubleOrNull() ?: 0.0, contribution.contributionDate.get() ?: LocalDate.now(), contribution.contributionYear)
    )

    companion object {
        /** The signed-in member. */
        const val MEMBER = "me"
        const val TTL = 300L
    }
}
