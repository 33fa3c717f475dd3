/*
 * A dialog listing the parent screen's recurring payments for selection. It must be shown as a
 * child of OnlineRepaymentFragment, because the adapter casts requireParentFragment() to that
 * type. Confirming a payment sets the parent view model's repayment to that payment's amount. The
 * add-to-schedule button is handled by FragmentClickListener.
 */
package fragments

import app.click.FragmentClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.onlinerepayment.OnlineRepaymentFragment
import payments.RecurringPaymentsAdapter
import repayments.OnlineRepaymentViewModel

/** The schedule confirmation: a future recurring payment chosen here is paid as the repayment. */
class FormFragment : DialogFragment() {
    /**
     * The adapter is lazy, so the parent is read only when the view is first created. It gets the
     * list recurringPayments held at that moment, or an empty one when it held none.
     */
    val adapter by lazy {
        val viewModel = (requireParentFragment() as OnlineRepaymentFragment).viewModel
        RecurringPaymentsAdapter(viewModel.recurringPayments.getValue().orEmpty()).apply {
            selectionMode = true
            onBillConfirmed = { viewModel.repayment = OnlineRepaymentViewModel.RepaymentAmount(it.amount) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_schedule, container, false).apply {
            requireViewById<RecyclerView>(R.id.recurring_payments_list).let {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = adapter
            }
            // The listener gets this fragment rather than the inflated view, so the qualified this
            // is needed inside apply.
            requireViewById<View>(R.id.add_to_schedule_button).setOnClickListener(FragmentClickListener(this@FormFragment, FragmentClickListener.ACTION_ADD_TO_SCHEDULE))
        }
}
