/*
 * Shows an account's statements, older statements on a historical screen, and the statement
 * delivery preference, all built on shared document base classes. StatementFragment stores its
 * account in the companion's selectedAccount whenever its view is created.
 * HistoricalStatementsFragment and StatementsDeliveryPreferenceFragment read that value, so the
 * statements page must have been shown first, or reading the lateinit property throws. Each list
 * screen loads from the injected statements service, gives the base class each item's year and
 * replaces the adapter's list. A selected statement is fetched and opened through showDocument.
 */
package com.garvemex.fismobile.fragment.statement

import app.profile.dependents.DependentClickDispatcher
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.provider.HsaStatementsServiceHolder
import clicks.ClickDispatcher
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.model.StatementsInfoData.ReAssociatedStatementsInfo
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.statement.StatementDeliveryType
import delivery.StatementsDeliveryPreferenceViewModel
import labels.DeliveryTypeResources
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import statements.DeliveryPreferenceFragment
import statements.DocumentsPageFragment
import statements.HistoricalDocumentsFragment
import statements.StatementsAdapter
import statements.showDocument
import util.navigate

/**
 * Takes the first four characters of statementDate as the year; a value starting with four digits
 * yields them as an Int, and anything else at the start makes toInt throw NumberFormatException.
 */
private fun ReAssociatedStatementsInfo.year() = statementDate.take(4).toInt()

/** The account menu's statements page; the account it shows is [selectedAccount] for the statement screens. */
class StatementFragment : DocumentsPageFragment<ReAssociatedStatementsInfo>(R.layout.fragment_statements), StatementsAdapter.Listener {
    private val services: HsaStatementsServiceHolder by inject()
    override val adapter = StatementsAdapter().also { it.listener = this }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored before the base setup runs; the historical and delivery screens below take their
        // account from this value, and it is replaced each time the view is created.
        selectedAccount = account
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.historical_button).setOnClickListener(ClickDispatcher(3, this))
        view.requireViewById<View>(R.id.delivery_button).setOnClickListener(DependentClickDispatcher(7, this))
    }

    override suspend fun load() = services.statementsService.statements(account.flexAccountId)

    override fun year(item: ReAssociatedStatementsInfo) = item.year()

    override fun show(items: List<ReAssociatedStatementsInfo>) {
        adapter.statements = items
        adapter.notifyDataSetChanged()
    }

    // The histKey and options from the adapter's listener call pass through unchanged, together
    // with this page's account id.
    override fun onStatementSelected(histKey: Int, options: Int) =
        showDocument { services.statementsService.statement(account.flexAccountId, histKey, options) }

    companion object {
        /** The account of the statements page last shown. */
        lateinit var selectedAccount: Account

        fun current() = selectedAccount
    }
}

/** The statements of the page's year and the years before it. */
class HistoricalStatementsFragment : HistoricalDocumentsFragment<ReAssociatedStatementsInfo>(R.string.historical_statements),
    StatementsAdapter.Listener {
    private val services: HsaStatementsServiceHolder by inject()
    override val adapter = StatementsAdapter().also { it.listener = this }
    /**
     * Comes from the statements page, so it follows whichever account that page showed last.
     */
    override val pageAccountId get() = StatementFragment.selectedAccount.flexAccountId

    override suspend fun load(accountId: String) = services.statementsService.statements(accountId)

    override fun year(item: ReAssociatedStatementsInfo) = item.year()

    override fun show(items: List<ReAssociatedStatementsInfo>) {
        adapter.statements = items
        adapter.notifyDataSetChanged()
    }

    override fun onStatementSelected(histKey: Int, options: Int) =
        showDocument { services.statementsService.statement(accountId, histKey, options) }
}

/** The statements page's delivery preference, with the way to the full statement delivery choice. */
class StatementsDeliveryPreferenceFragment : DeliveryPreferenceFragment<Set<StatementDeliveryType>>(R.string.statement_delivery_title) {
    override val viewModel: StatementsDeliveryPreferenceViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the tax form delivery screen, this one makes the change button visible; tapping
        // it opens the statement delivery graph.
        view.requireViewById<View>(R.id.change_button).apply { isVisible = true }.setOnClickListener {
            navigate(R.id.statement_delivery_graph)
        }
    }

    /**
     * Joins the labels of the selected types with the default comma-and-space separator; two types
     * give two labels, and an empty set gives an empty string. The !! requires getResName to
     * return a value for each type.
     */
    override fun label(type: Set<StatementDeliveryType>) = type.joinToString { getString(DeliveryTypeResources.getResName(it)!!) }

    /**
     * Loads for the statements page's account; it throws if that page has not yet set
     * selectedAccount.
     */
    override fun load() = viewModel.loadPreferences(StatementFragment.selectedAccount)

    override val paperless = ClickDispatcher(4, this)

    /**
     * Updates the preference for selectedAccount, the same account that load uses.
     */
    fun updateDeliveryType(type: StatementDeliveryType) = viewModel.updateDeliveryType(StatementFragment.selectedAccount, type)
}
