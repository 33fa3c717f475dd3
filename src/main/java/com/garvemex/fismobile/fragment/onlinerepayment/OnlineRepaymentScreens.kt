/*
 * Three screens of the online repayment flow share one OnlineRepaymentViewModel stored in the
 * online repayment graph's back stack entry. OnlineRepaymentFragment creates it with the Account
 * argument and loads the due. The pay and preview screens resolve it without parameters, so they
 * rely on the instance already in the graph. The pay screen checks bank accounts and the amount
 * before opening the preview, and the preview pops back to the due screen when the launcher gives
 * a new result.
 */
package com.garvemex.fismobile.fragment.onlinerepayment

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.repository.model.account.Account
import dialog.OptionsDialogFragment
import app.core.CurrencyFormats
import fragments.FormFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import payments.RecurringPaymentsAdapter
import repayment.RepaymentModel
import repayments.OnlineRepaymentViewModel
import repayments.OnlineRepaymentViewModel.PaymentType
import util.findBaseFragment
import util.navigate
import util.popBackStackTo

/** The online repayment graph's entry: the screens share its view model. */
private fun Fragment.graph() = { findNavController().getBackStackEntry(R.id.online_repayment_graph) }

/**
 * Sends API errors to the base fragment's error handling; every observation in these screens uses
 * it as onError.
 */
private fun Fragment.showError(e: ApiException) = findBaseFragment().handleError(e)

/** The due of the account (argument ACCOUNT_KEY), its future recurring payments and the claim lines of a bill. */
class OnlineRepaymentFragment : Fragment(R.layout.fragment_online_repayment) {
    // getParcelable(String) is deprecated on newer APIs; the parameter lambda only matters when
    // the graph holds no view model yet.
    @Suppress("DEPRECATION")
    val viewModel: OnlineRepaymentViewModel by viewModel(ownerProducer = graph()) { parametersOf(requireArguments().getParcelable<Account>("ACCOUNT_KEY")) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val due = view.requireViewById<TextView>(R.id.total_due)
        val claimLines = view.requireViewById<TextView>(R.id.claim_lines)
        val list = view.requireViewById<RecyclerView>(R.id.recurring_payments_list).apply { layoutManager = LinearLayoutManager(context) }
        viewModel.due.observe(viewLifecycleOwner, { due.text = getString(R.string.repayment_total_due, CurrencyFormats.formatCurrency(it.totalDue)) }, onError = ::showError)
        viewModel.recurringPayments.observe(viewLifecycleOwner, {
            // Each emission builds a new adapter; a bill tap calls loadClaimLines, whose result
            // the claimLines observer below renders.
            list.adapter = RecurringPaymentsAdapter(it).apply { onBillClicked = viewModel::loadClaimLines }
        }, onError = ::showError)
        // Writes one formatted line per claim line; an empty list clears the text.
        viewModel.claimLines.observe(viewLifecycleOwner, { lines ->
            claimLines.text = lines.joinToString("\n") { getString(R.string.repayment_claim_line, it.description, CurrencyFormats.formatCurrency(it.amount)) }
        }, onError = ::showError)
        // Only errors are handled here; the pay and preview screens read the bankAccounts value
        // directly.
        viewModel.bankAccounts.observe(viewLifecycleOwner, onError = ::showError)
        view.requireViewById<View>(R.id.pay_my_dues_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.ACTION_PAY_MY_DUES))
        view.requireViewById<View>(R.id.schedule_button).setOnClickListener { FormFragment().show(childFragmentManager, null) }
        view.requireViewById<View>(R.id.claim_receipt_button).setOnClickListener { navigate(R.id.claim_receipt_fragment) }
        // Loads only when no due is held, so coming back from the pay screens keeps the loaded
        // data.
        if (viewModel.due.getValue() == null) viewModel.load()
    }
}

/** The payment: the whole due or a bill chosen for the schedule, or a part of it entered here, from the bank accounts loaded as it shows. */
class OnlineRepaymentPayFragment : Fragment(R.layout.fragment_online_repayment_pay) {
    val viewModel: OnlineRepaymentViewModel by viewModel(ownerProducer = graph())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The label is chosen by exact comparison: with totalDue 120.0 and a chosen bill of 45.0,
        // the bill-amount text shows; with a total of 120.0, the total-due text shows.
        val total = viewModel.repayment.total
        view.requireViewById<TextView>(R.id.total_due).text =
            getString(if (total == viewModel.totalDue) R.string.repayment_total_due else R.string.repayment_bill_amount, CurrencyFormats.formatCurrency(total))
        // Text that does not parse, including empty text, becomes 0.0: "12.5" gives 12.5 and "abc"
        // gives 0.0, which updatePaySubmit then refuses.
        view.requireViewById<EditText>(R.id.part_amount).doAfterTextChanged { viewModel.repayment.part = it.toString().toDoubleOrNull() ?: 0.0 }
        view.requireViewById<View>(R.id.pay_full_button).setOnClickListener(ClickRouter(21, this))
        view.requireViewById<View>(R.id.pay_part_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.ACTION_PAY_PART))
        // Bank accounts are requested on every view creation of this screen.
        viewModel.loadBankAccounts()
    }

    /**
     * Opens the preview of paying [amount]. With no bank account to pay from, asks to go back or add one ([callback]
     * gets the choice); an amount that is not part of the due, or nothing due, is refused.
     */
    fun updatePaySubmit(type: PaymentType, amount: Double, callback: (Int) -> Any?) = when {
        // Checked first: a null value (not loaded yet) counts as no account, and in that case the
        // amount is not checked at all.
        viewModel.bankAccounts.getValue().isNullOrEmpty() -> OptionsDialogFragment.newInstance(
            getString(R.string.repayment_no_bank_account), null,
            arrayOf(getString(R.string.repayment_back), getString(R.string.repayment_add_bank_account)),
            OptionsDialogFragment.Orientation.HORIZONTAL, callback
        ).show(childFragmentManager, null)
        // The accepted range is above 0 up to totalDue: with 100.0 due, 0 and 100.01 are refused
        // and 100.0 passes. PART gets the invalid-amount text, and other types get the nothing-due
        // text.
        amount <= 0 || amount > viewModel.totalDue ->
            findBaseFragment().showError(if (type == PaymentType.PART) R.string.repayment_invalid_amount else R.string.repayment_nothing_due)
        else -> navigate(R.id.repayment_pay_preview)
    }

    /**
     * Source maps to PaymentType by constant name; valueOf throws IllegalArgumentException when no
     * PaymentType has that name.
     */
    fun openPayment(source: RepaymentModel.Source, amount: Double, callback: (Int) -> Any?) =
        updatePaySubmit(PaymentType.valueOf(source.name), amount, callback)
}

/** What will be paid and from which bank account; submitting pays and goes back to the due. */
class OnlineRepaymentPayPreviewFragment : Fragment(R.layout.fragment_online_repayment_pay_preview) {
    val viewModel: OnlineRepaymentViewModel by viewModel(ownerProducer = graph())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val repayment = viewModel.repayment
        view.requireViewById<TextView>(R.id.payment_summary).text = getString(
            when {
                // PART is tested before the total comparison, so a part payment never gets the
                // full or bill text.
                repayment.paymentType == PaymentType.PART -> R.string.repayment_preview_part
                repayment.total == viewModel.totalDue -> R.string.repayment_preview_full
                else -> R.string.repayment_preview_bill
            },
            CurrencyFormats.formatCurrency(repayment.amount()), viewModel.bankAccounts.getValue()!!.first().accountNumber?.takeLast(4)
        )
        // The result held before observing is remembered. If the observer receives it at once, the
        // identity check below stops it from popping back; only a new result does.
        val before = viewModel.launcher.getValue()
        viewModel.launcher.observe(viewLifecycleOwner, {
            // Pops to the due screen and keeps it, since inclusive is false.
            if (it !== before) popBackStackTo(R.id.online_repayment_fragment, this, false)
        }, onError = ::showError)
        view.requireViewById<View>(R.id.submit_payment_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.ACTION_SUBMIT_PAYMENT))
    }
}
