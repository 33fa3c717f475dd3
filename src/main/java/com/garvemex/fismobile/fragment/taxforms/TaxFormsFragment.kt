/*
 * Does for tax forms what the statement screens do for statements. The tax forms page stores its
 * account in the companion's selectedAccount whenever its view is created. The historical list and
 * the delivery preference screen read that account, so the page must have been shown before them.
 * Each list loads from the injected tax forms service, gives taxYear as the item's year, replaces
 * the adapter's forms and opens a selected form through showDocument.
 */
package com.garvemex.fismobile.fragment.taxforms

import app.profile.dependents.DependentClickDispatcher
import android.os.Bundle
import android.view.View
import app.provider.HsaTaxFormsServiceHolder
import clicks.ClickDispatcher
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.model.TaxFormInfoData.TaxFormInfo
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.taxForm.TaxFormType
import delivery.TaxFormsDeliveryPreferenceViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import statements.DeliveryPreferenceFragment
import statements.DocumentsPageFragment
import statements.HistoricalDocumentsFragment
import statements.showDocument
import taxforms.TaxFormsAdapter

/** The account menu's tax forms page; the account it shows is [selectedAccount] for the tax form screens. */
class TaxFormsFragment : DocumentsPageFragment<TaxFormInfo>(R.layout.fragment_tax_forms), TaxFormsAdapter.Listener {
    private val services: HsaTaxFormsServiceHolder by inject()
    override val adapter = TaxFormsAdapter().also { it.listener = this }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set on every view creation, so returning to the page with another account moves the
        // later screens to that account too.
        selectedAccount = account
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.historical_button).setOnClickListener(ClickDispatcher(6, this))
        view.requireViewById<View>(R.id.delivery_button).setOnClickListener(DependentClickDispatcher(10, this))
    }

    override suspend fun load() = services.taxFormsService.taxForms(account.flexAccountId)

    /**
     * taxYear is used as it is, whereas a statement's year is parsed from its date string.
     */
    override fun year(item: TaxFormInfo) = item.taxYear

    override fun show(items: List<TaxFormInfo>) {
        adapter.forms = items
        adapter.notifyDataSetChanged()
    }

    /**
     * The key from the adapter's listener call is passed along with this page's account id.
     */
    override fun onTaxFormSelected(key: Int) = showDocument { services.taxFormsService.taxForm(account.flexAccountId, key) }

    companion object {
        /** The account of the tax forms page last shown. */
        lateinit var selectedAccount: Account

        fun current() = selectedAccount
    }
}

/** The tax forms of the page's year and the years before it (arguments: HistoricalTaxFormsFragmentArgs). */
class HistoricalTaxFormsFragment : HistoricalDocumentsFragment<TaxFormInfo>(R.string.historical_tax_forms), TaxFormsAdapter.Listener {
    private val services: HsaTaxFormsServiceHolder by inject()
    override val adapter = TaxFormsAdapter().also { it.listener = this }
    /**
     * Taken from the tax forms page, so it follows the account that page showed last.
     */
    override val pageAccountId get() = TaxFormsFragment.selectedAccount.flexAccountId

    override suspend fun load(accountId: String) = services.taxFormsService.taxForms(accountId)

    override fun year(item: TaxFormInfo) = item.taxYear

    override fun show(items: List<TaxFormInfo>) {
        adapter.forms = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Fetches with the base class's accountId, not with pageAccountId.
     */
    override fun onTaxFormSelected(key: Int) = showDocument { services.taxFormsService.taxForm(accountId, key) }
}

/** The tax forms page's delivery preference. */
class TaxFormsDeliveryPreferenceFragment : DeliveryPreferenceFragment<TaxFormType>(R.string.tax_form_delivery_title) {
    override val viewModel: TaxFormsDeliveryPreferenceViewModel by viewModel()

    /**
     * Any type other than EMAIL gets the mail label.
     */
    override fun label(type: TaxFormType) =
        getString(if (type == TaxFormType.EMAIL) R.string.tax_form_delivery_email else R.string.tax_form_delivery_mail)

    /**
     * Loads for the tax forms page's account; it throws if that page has not yet set
     * selectedAccount.
     */
    override fun load() = viewModel.loadPreferences(TaxFormsFragment.selectedAccount)

    override val paperless = ClickDispatcher(5, this)

    /**
     * The update targets selectedAccount as well, so load and update always work on the same
     * account.
     */
    fun updateDeliveryType(type: TaxFormType) = viewModel.updateDeliveryType(TaxFormsFragment.selectedAccount, type)
}
