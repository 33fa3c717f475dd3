/*
 * Shows the savings offers for the prescription chosen in the activity-wide cabinet view model, as
 * a radio group whose checked button follows the savings index kept in this screen's own view
 * model. Offers load only while the savings state holds no value, so a view rebuilt on rotation
 * reuses them. Loading, spinner and error states go to the host fragment. Each radio id is its
 * offer index plus one; show and its change listener convert in both directions.
 */
package com.garvemex.fismobile.fragment.prescription

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetViewModel
import com.garvemex.fismobile.repository.model.pharmacy.Pharmacy
import com.garvemex.fismobile.repository.model.pharmacy.SavingsItem
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import savings.SavingsViewModel
import util.requireBaseFragment

/** The pharmacies' prices for the cabinet's chosen prescription within the cabinet's radius; one offer is chosen. */
class PrescriptionSavingsFragment : Fragment(R.layout.fragment_prescription_savings) {
    val viewModel: SavingsViewModel by viewModel()
    private val cabinet: MedicineCabinetViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireBaseFragment()
        // The cabinet must already hold a chosen prescription; `!!` throws otherwise, as it does
        // below for a missing id or radius.
        val prescription = cabinet.selectedPrescription!!
        view.requireViewById<TextView>(R.id.savings_title).text = getString(R.string.savings_title, prescription.drug?.name, cabinet.radius.get())
        viewModel.savings.observe(viewLifecycleOwner, { show(view, it) }, host::showSpinner, host::hideSpinner) { host.showError(it) }
        // The load runs only while no value is held, so a recreated view keeps the offers and the
        // chosen index.
        if (viewModel.savings.getValue() == null) viewModel.load(prescription.id!!, cabinet.radius.get()!!.toInt())
        view.requireViewById<View>(R.id.show_pharmacy_button).setOnClickListener(ClickRouter(25, this))
        view.requireViewById<View>(R.id.saving_card_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.ACTION_SAVING_CARD))
    }

    private fun show(view: View, offers: List<SavingsItem>) {
        view.requireViewById<TextView>(R.id.savings_empty).visibility = if (offers.isEmpty()) View.VISIBLE else View.GONE
        view.requireViewById<RadioGroup>(R.id.savings_offers).run {
            // The listener is detached first, so clearing the buttons and the `check` below do not
            // write an index back into the view model.
            setOnCheckedChangeListener(null)
            removeAllViews()
            offers.forEachIndexed { i, offer ->
                addView(RadioButton(context).apply {
                    // Offer 0 gets id 1 and offer 2 gets id 3; `check` and the listener undo the
                    // shift.
                    id = i + 1
                    text = getString(R.string.savings_offer, offer.pharmacy?.name, offer.price, offer.distance(), offer.savings)
                })
            }
            // Converts the stored index back to an id: index 2 checks the button with id 3.
            check(viewModel.savings.index + 1)
            // Attached only after the restore, so only the user's choices change the stored index.
            setOnCheckedChangeListener { _, id -> viewModel.savings.index = id - 1 }
        }
    }

    /** Opens [pharmacy]'s place in a map app; nothing without a pharmacy. */
    fun showPharmacy(pharmacy: Pharmacy?) {
        pharmacy ?: return
        // Missing coordinates fall back to 0.0, and the name is URL-encoded as the geo query, so
        // spaces or '&' in it stay inside the one parameter.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${pharmacy.latitude ?: 0.0},${pharmacy.longitude ?: 0.0}?q=" + Uri.encode(pharmacy.name))))
    }
}
