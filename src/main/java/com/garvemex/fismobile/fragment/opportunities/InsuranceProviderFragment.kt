/*
 * Browses insurance carriers, then the chosen carrier's plans, in one list driven by the
 * searchMode of a view model shared through the carrier graph. Tapping a carrier stores its name,
 * switches to plan mode and clears the search box; tapping a plan stores it and opens the
 * confirmation. Each edit of the box and each successful load runs the search with the current
 * text.
 */
package com.garvemex.fismobile.fragment.opportunities

import app.click.FragmentClickListener
import adapter.InsuranceProviderAdapter
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.insurance.InsuranceProviderViewModel
import app.insurance.InsuranceProviderViewModel.SearchMode
import com.garvemex.fismobile.R
import databinding.InsuranceProviderBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navigate
import util.requireBaseFragment

/**
 * The insurance carriers, then the chosen carrier's plans, filtered by the search box; a plan goes to the
 * confirmation. The arguments give the close button's title and the graph a saved choice returns to.
 */
class InsuranceProviderFragment : Fragment(R.layout.insurance_provider) {
    val viewModel: InsuranceProviderViewModel by viewModel(ownerProducer = { carrierGraph() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read on every view creation; a missing argument gives 0.
        viewModel.returnDirection = requireArguments().getInt("returnDirection")
        val binding = InsuranceProviderBinding.bind(view)
        val adapter = InsuranceProviderAdapter({
            viewModel.selectedCarrierName.set(it)
            viewModel.searchMode = SearchMode.PLAN
            showTitle(binding)
            // Clearing the box fires doAfterTextChanged, so the search runs again with an empty
            // query in plan mode.
            binding.searchInput.setText("")
        }) {
            viewModel.selectedCarrier.set(it)
            navigate(R.id.confirm_insurance_provider_fragment)
        }
        val search = InsuranceProviderSearchCallback(this, adapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.closeButton.setText(requireArguments().getInt("buttonTitle"))
        binding.closeButton.setOnClickListener(FragmentClickListener(this, FragmentClickListener.ACTION_INSURANCE_PROVIDER_ITEM))
        binding.searchInput.doAfterTextChanged { search(it.toString()) }
        showTitle(binding)
        val host = requireBaseFragment()
        // After a load, the search is rerun with whatever is already typed, so text entered before
        // the data arrived is applied.
        viewModel.loading.observe(viewLifecycleOwner, { search(binding.searchInput.text.toString()) }, host::showSpinner,
            host::hideSpinner) { host.showError(it) }
        // Loads only when no carriers are held. searchMode and the chosen carrier name also
        // persist in the graph's view model, so returning here keeps showing plans.
        if (viewModel.carriersByName.get() == null) viewModel.load()
    }

    private fun showTitle(binding: InsuranceProviderBinding) {
        binding.title.text = if (viewModel.searchMode == SearchMode.CARRIER) getString(R.string.insurance_provider_carriers)
        else getString(R.string.insurance_provider_plans, viewModel.selectedCarrierName.get())
    }
}

/** The carrier graph's entry, which holds the view model its screens share. */
internal fun Fragment.carrierGraph() = findNavController().getBackStackEntry(R.id.insurance_carrier_graph)
