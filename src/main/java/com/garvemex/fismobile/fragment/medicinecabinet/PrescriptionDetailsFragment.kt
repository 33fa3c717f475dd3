package com.garvemex.fismobile.fragment.medicinecabinet

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import prescriptions.PrescriptionMode
import util.FragmentExtensions
import util.requireBaseFragment

/** One prescription of the cabinet, with modify and delete. */
class PrescriptionDetailsFragment : Fragment(R.layout.fragment_prescription_details) {
    private val cabinet: MedicineCabinetViewModel by activityViewModel()

    /** The screen's view of the cabinet: the chosen prescription, the form and the delete. */
    inner class DetailsViewModel {
        val prescription get() = cabinet.selectedPrescription
        val form get() = cabinet.form

        fun deletePrescription(id: String) = cabinet.deletePrescription(id)
    }

    val viewModel = DetailsViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.prescription?.let {
            view.requireViewById<TextView>(R.id.details).text =
                getString(R.string.medicine_cabinet_prescription_details, it.drug?.name, it.days, it.price ?: 0.0)
        }
        // The work of FragmentClickListener's MODIFY_PRESCRIPTION branch.
        view.requireViewById<View>(R.id.modify_button).setOnClickListener {
            viewModel.prescription?.run {
                viewModel.form.also {
                    it.mode = PrescriptionMode.MODIFY
                    it.drug.set(this.drug)
                    it.days.set(this.days.toString())
                    it.price.setAmount(this.price ?: 0.0)
                    it.isGeneric.set(this.drug?.type?.equals("Generic", ignoreCase = true) ?: false)
                    it.prescriptionId = this.id
                }
            }
            FragmentExtensions.baseActivity(this).analytics.logEvent(AnalyticsEvent.EVENT_MEDICINE_CABINET_MODIFY)
            FragmentExtensions.navigate(this, R.id.add_prescription_fragment, null, 0)
        }
        // The work of ClickRouter's branch 19.
        view.requireViewById<View>(R.id.delete_button).setOnClickListener {
            viewModel.prescription?.id?.let { viewModel.deletePrescription(it) }
        }
        view.requireViewById<View>(R.id.savings_button).setOnClickListener {
            FragmentExtensions.navigate(this, R.id.prescription_savings_fragment, null, 0)
        }
        val host = requireBaseFragment()
        cabinet.launcher.observeEvent(viewLifecycleOwner, { FragmentExtensions.navigateBack(this) }, host::hideSpinner, host::showSpinner) {
            host.showError(it)
        }
    }
}
