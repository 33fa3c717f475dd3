/*
 * Shows the medicine cabinet from the activity-scoped MedicineCabinetViewModel. show() fills the
 * summary line, the pharmacy name and the prescription list from the view model's participant and
 * summary. The participant is loaded only when none is held, and each successful load redraws the
 * screen. The buttons hand off to the cabinet click listeners, and proceed leaves the cabinet
 * through the view model's onNavigate.
 */
package com.garvemex.fismobile.fragment.medicinecabinet

import account.preferences.DispatchClickListener
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.drugs.Prescription
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import search.PrescriptionSearchViewModel
import ui.medicinecabinet.CabinetAddClickListener
import ui.medicinecabinet.CabinetPrescriptionClickListener
import ui.medicinecabinet.CabinetRadiusClickListener
import util.FragmentExtensions
import util.requireBaseFragment

/** The medicine cabinet: the score of the participant's summary (opening the savings), the pharmacy and the prescriptions. */
class MedicineCabinetFragment : Fragment(R.layout.fragment_medicine_cabinet) {
    /**
     * Shared with the other medicine-cabinet screens of the activity, so the participant and the
     * form outlast this view.
     */
    val viewModel: MedicineCabinetViewModel by activityViewModel()
    val searchViewModel: PrescriptionSearchViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "onboarding" argument, or no arguments at all, counts as not onboarding.
        viewModel.onboarding.set(arguments?.getBoolean("onboarding") == true)
        view.requireViewById<RecyclerView>(R.id.prescriptions_list).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter holds the view model so that row clicks can reach it.
            adapter = PrescriptionsAdapter(viewModel)
        }
        // CabinetAddClickListener, CabinetRadiusClickListener and CabinetPrescriptionClickListener
        // each serve two buttons here, told apart by the second argument, 0 or 1.
        view.requireViewById<View>(R.id.pharmacy_button).setOnClickListener(CabinetAddClickListener(this, 0))
        view.requireViewById<View>(R.id.radius_button).setOnClickListener(CabinetRadiusClickListener(this, 0))
        view.requireViewById<View>(R.id.saving_card_button).setOnClickListener(CabinetRadiusClickListener(this, 1))
        view.requireViewById<View>(R.id.add_prescription_button).setOnClickListener(CabinetPrescriptionClickListener(this, 0))
        view.requireViewById<View>(R.id.continue_button).setOnClickListener(CabinetPrescriptionClickListener(this, 1))
        view.requireViewById<View>(R.id.close_button).setOnClickListener(CabinetAddClickListener(this, 1))
        // The summary line opens the savings screen directly.
        view.requireViewById<View>(R.id.cabinet_summary).setOnClickListener { FragmentExtensions.navigate(this, R.id.savings_fragment) }
        val host = requireBaseFragment()
        // Every successful load redraws the whole screen through show().
        viewModel.participantRequest.observe(viewLifecycleOwner, { show(view) }, host::showSpinner, host::hideSpinner) { host.showError(it) }
        // When a participant is already held, the request is skipped and the screen is drawn from
        // it right away.
        if (viewModel.participant.get() == null) viewModel.load() else show(view)
    }

    /** Leaves the cabinet (the continue button, once confirmed during onboarding). */
    fun proceed() = viewModel.onNavigate(FragmentExtensions.navController(this))

    private fun show(view: View) {
        val participant = viewModel.participant.get()
        // With no summary loaded, the summary line keeps the text from the layout.
        viewModel.summary.get()?.let {
            view.requireViewById<TextView>(R.id.cabinet_summary).text = getString(R.string.medicine_cabinet_summary, it.score, it.count)
        }
        // With no participant or no pharmacy, the "no pharmacy" text is shown.
        view.requireViewById<TextView>(R.id.pharmacy_name).text = participant?.pharmacy?.name ?: getString(R.string.medicine_cabinet_no_pharmacy)
        (view.requireViewById<RecyclerView>(R.id.prescriptions_list).adapter as PrescriptionsAdapter).submit(participant?.prescriptions.orEmpty())
    }

    /** The prescriptions; a click on one opens its details. */
    class PrescriptionsAdapter(@JvmField val viewModel: MedicineCabinetViewModel) : RecyclerView.Adapter<PrescriptionsAdapter.Holder>() {
        /**
         * Replaced as a whole by submit; empty until the first submit.
         */
        private var items = emptyList<Prescription>()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * Swaps in the new list and redraws every row without diffing.
         */
        fun submit(prescriptions: List<Prescription>) {
            items = prescriptions
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        /**
         * Rows are plain TextViews with 16 pixels of padding above and below.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(0, 16, 0, 16) })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val prescription = items[position]
            holder.text.text = holder.text.context.getString(R.string.medicine_cabinet_prescription_row, prescription.drug?.name, prescription.days)
            // Each row's tap goes to DispatchClickListener with code 7, this adapter and that
            // row's prescription.
            holder.text.setOnClickListener(DispatchClickListener(7, this, prescription))
        }
    }
}
