/*
 * Loads the due summary, bank accounts and upcoming recurring payments into LoadableRequests that
 * the screens observe, and makes payments through SuspendCall blocks. Every provider call takes
 * the session token and the account's flexAccountId. summary() records each returned total in
 * totalDue, and pay() also puts the new summary into due. A payment needs the bank accounts loaded
 * first, because the request uses the first one.
 */
package repayments

import androidx.lifecycle.viewModelScope
import app.provider.RepaymentProvider
import app.provider.TransactionsProvider
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.payment.ClaimLine
import com.garvemex.fismobile.repository.model.payment.FutureRecurringPayment
import com.garvemex.fismobile.repository.model.payment.RepaymentRequest
import com.garvemex.fismobile.repository.model.payment.RepaymentSummary
import com.garvemex.fismobile.repository.model.profile.BankAccount
import kotlin.coroutines.Continuation
import repayment.RepaymentModel
import util.LoadableRequest
import util.SuspendCall
import util.suspendCall
import viewmodel.BaseViewModel

/** The online repayment of an advanced [account], shared by its three screens: the due, the bank accounts, the payment. */
class OnlineRepaymentViewModel(
    val account: Account,
    private val session: Session,
    private val repayments: RepaymentProvider,
    private val transactions: TransactionsProvider,
) : BaseViewModel() {
    private val token get() = session.token.orEmpty()
    private val memberId get() = account.flexAccountId

    /**
     * Set from every summary fetched, whether by load or by a payment.
     */
    var totalDue = 0.0
    var repayment = RepaymentAmount(0.0)
    val due = LoadableRequest<RepaymentSummary>()
    val bankAccounts = LoadableRequest<List<BankAccount>>()
    val recurringPayments = LoadableRequest<List<FutureRecurringPayment>>()
    val claimLines = LoadableRequest<List<ClaimLine>>()
    val launcher = LoadableRequest<RepaymentSummary>()

    fun load() {
        due.loadInScope(viewModelScope) { summary { repayments.due(token, memberId, it) } }
        loadBankAccounts()
        recurringPayments.loadInScope(viewModelScope) { suspendCall { transactions.futureRecurringPayments(token, memberId, TTL, it) } }
    }

    fun loadBankAccounts() = bankAccounts.loadInScope(viewModelScope) { suspendCall { repayments.bankAccounts(token, memberId, TTL, it) } }

    fun loadClaimLines(bill: FutureRecurringPayment) =
        claimLines.loadInScope(viewModelScope) { suspendCall { transactions.fxClaimLines(token, memberId, bill.claimId, TTL, it) } }

    /**
     * The two payment kinds differ only in the provider call, and pay builds the same request for
     * either.
     */
    internal suspend fun payTransaction() = pay { request, c -> repayments.payTransactions(token, memberId, request, c) }

    internal suspend fun partPayment() = pay { request, c -> repayments.partPayment(token, memberId, request, c) }

    /** Pays [repayment] from the first bank account; the new due is kept. */
    private suspend fun pay(call: (RepaymentRequest, Continuation<RepaymentSummary>) -> Any?): RepaymentSummary {
        // Throws if the bank accounts are not loaded, the list is empty, or the first account has
        // no id. With PART chosen and part 25.0, the request carries 25.0; otherwise it carries
        // repayment.total.
        val request = RepaymentRequest(repayment.amount(), bankAccounts.getValue()!!.first().id!!)
        // Writing the answer into due updates the due screen's observers without another request.
        return summary { call(request, it) }.also { due.data.value = it }
    }

    private suspend fun summary(call: (Continuation<RepaymentSummary>) -> Any?) = suspendCall(call).also { totalDue = it.totalDue }

    /** What is paid: the whole [total] per transaction, or the [part] entered. */
    class RepaymentAmount(val total: Double) {
        var paymentType = PaymentType.TRANSACTION
        var part = 0.0

        /** The payment type under the name the transaction-pay click uses. */
        var source: RepaymentModel.Source
            get() = RepaymentModel.Source.valueOf(paymentType.name)
            set(value) { paymentType = PaymentType.valueOf(value.name) }

        /**
         * For example, with total 120.0 and part 30.0, PART gives 30.0 and TRANSACTION gives
         * 120.0.
         */
        fun amount() = if (paymentType == PaymentType.PART) part else total
    }

    /**
     * The names must match RepaymentModel.Source's, because source converts between the two enums
     * by name, and valueOf throws on a name that has no match.
     */
    enum class PaymentType { TRANSACTION, PART }

    companion object {
        /**
         * Passed unchanged to every provider call that takes it.
         */
        const val TTL = "0"
    }
}

/** Pays the whole due, or a chosen bill, per transaction. */
class PayTransaction(viewModel: OnlineRepaymentViewModel, completion: Continuation<*>?) : SuspendCall({ viewModel.payTransaction() })

/** Pays the part of the due entered. */
class PartPayment(viewModel: OnlineRepaymentViewModel, completion: Continuation<*>?) : SuspendCall({ viewModel.partPayment() })
