/*
 * Shows the selected prescription of the activity-scoped cabinet view model and offers modify,
 * delete and savings actions. DetailsViewModel reads through to the cabinet on every access, and
 * the screen goes back when the cabinet's launcher reports a success event.
 */
package com.garvemex.fismobile.fragment.medicinecabinet

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.FragmentExtensions
import util.requireBaseFragment

/** One prescription of the cabinet, with modify and delete. */
class PrescriptionDetailsFragment : Fragment(R.layout.fragment_prescription_details) {
    private val cabinet: MedicineCabinetViewModel by activityViewModel()

    /** The screen's view of the cabinet: the chosen prescription, the form and the delete. */
    inner class DetailsViewModel {
        // These are getters, not stored values, so each read sees the cabinet's current selection
        // and form.
        val prescription get() = cabinet.selectedPrescription
        val form get() = cabinet.form

        fun deletePrescription(id: String) = cabinet.deletePrescription(id)
    }

    val viewModel = DetailsViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no selected prescription, the details text stays as the layout has it; a missing
        // price is shown as 0.0.
        viewModel.prescription?.let {
            view.requireViewById<TextView>(R.id.details).text =
                getString(R.string.medicine_cabinet_prescription_details, it.drug?.name, it.days, it.price ?: 0.0)
        }
        view.requireViewById<View>(R.id.modify_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.MODIFY_PRESCRIPTION))
        view.requireViewById<View>(R.id.delete_button).setOnClickListener(ClickRouter(19, this))
        view.requireViewById<View>(R.id.savings_button).setOnClickListener {
            FragmentExtensions.navigate(this, R.id.prescription_savings_fragment, null, 0)
        }
        val host = requireBaseFragment()
        // Each success event from the cabinet's launcher navigates back from this screen.
        cabinet.launcher.observeEvent(viewLifecycleOwner, { FragmentExtensions.navigateBack(this) }, host::hideSpinner, host::showSpinner) {
            host.showError(it)
        }
    }
}
