/*
 * Shows the carrier and plan held in selectedCarrier of the InsuranceProviderViewModel shared
 * through the carrier graph; InsuranceProviderFragment sets that value when a plan is tapped.
 * Saving goes through ClickRouter, and the saving state only drives the spinner and errors.
 */
package com.garvemex.fismobile.fragment.opportunities

import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.insurance.InsuranceProviderViewModel
import com.garvemex.fismobile.R
import databinding.ConfirmInsuranceProviderBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.requireBaseFragment

/** The chosen carrier and plan; saving makes them the participant's insurance. */
class ConfirmInsuranceProviderFragment : Fragment(R.layout.confirm_insurance_provider) {
    val viewModel: InsuranceProviderViewModel by viewModel(ownerProducer = { carrierGraph() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ConfirmInsuranceProviderBinding.bind(view)
        // With nothing selected, both texts are set to null and show empty.
        binding.carrier.text = viewModel.selectedCarrier.get()?.carrierName
        binding.plan.text = viewModel.selectedCarrier.get()?.displayName
        binding.saveButton.setOnClickListener(ClickRouter(24, this))
        val host = requireBaseFragment()
        // No success handler is passed.
        viewModel.saving.observe(viewLifecycleOwner, null, host::showSpinner, host::hideSpinner) { host.showError(it) }
    }
}
