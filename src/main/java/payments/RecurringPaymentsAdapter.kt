/*
 * Shows one TextView row per future recurring payment, with payee, date and formatted amount. Each
 * row's tap goes to a DispatchClickListener with code 2, this adapter and the bill. The adapter
 * keeps at most one selected bill and highlights it, and onConfirm hands that bill to
 * onBillConfirmed before navigating to the pay screen.
 */
package payments

import account.preferences.DispatchClickListener
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.payment.FutureRecurringPayment
import app.core.CurrencyFormats

/** The future recurring payments, one row a bill; a click selects the bill in [selectionMode], else opens it. */
class RecurringPaymentsAdapter(private val bills: List<FutureRecurringPayment>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var selectionMode = false
    @JvmField var onBillSelected: ((FutureRecurringPayment) -> Unit)? = null
    @JvmField var onBillClicked: (FutureRecurringPayment) -> Unit = {}
    @JvmField var onBillConfirmed: (FutureRecurringPayment) -> Unit = {}
    private var selected: FutureRecurringPayment? = null

    init {
        // Tapping the selected bill again clears the selection, because takeIf yields null;
        // tapping another bill replaces it. All rows are rebound so the old highlight disappears.
        onBillSelected = { bill -> selected = bill.takeIf { it != selected }; notifyDataSetChanged() }
    }

    /** Adds the selected bill to the schedule ([onBillConfirmed]) and opens the payment; with none selected, nothing. */
    fun onConfirm(nc: NavController) = selected?.let {
        onBillConfirmed(it)
        nc.navigate(R.id.repayment_pay)
    }

    override fun getItemCount() = bills.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 16, 0, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The bill list is fixed at construction, so positions always index the same list.
        val bill = bills[position]
        (holder.itemView as TextView).text =
            holder.itemView.context.getString(R.string.repayment_bill, bill.payee, bill.date, CurrencyFormats.formatCurrency(bill.amount))
        // The highlight has alpha 0x33, so it is partly transparent. Unselected rows are set to 0,
        // fully transparent, so a recycled row loses an earlier highlight.
        holder.itemView.setBackgroundColor(if (bill == selected) 0x3300A050 else 0)
        holder.itemView.setOnClickListener(DispatchClickListener(2, this, bill))
    }
}
