/*
 * Loads the vendor conditions when the view is created and lists them. A success result is split
 * into all conditions and the chosen ones, and each result builds a new adapter that is given the
 * view model for saving checks. Loading shows the host's spinner, and load and save errors both go
 * to the host's error display. The add button goes to FragmentClickListener with the ADD_CONDITION
 * code.
 */
package com.garvemex.fismobile.fragment.conditions

import app.click.FragmentClickListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.funding.ui.VendorConditionAdapter
import com.garvemex.fismobile.R
import conditions.VendorConditionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.host

/** The chronic conditions to choose from; each check is saved at once. */
class ChronicConditionsSelectorFragment : Fragment(R.layout.fragment_chronic_conditions_selector) {
    /**
     * Scoped to this fragment through Koin, so the conditions are loaded again whenever the
     * fragment is recreated.
     */
    val viewModel: VendorConditionsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = host(this)
        val list = view.requireViewById<RecyclerView>(R.id.conditions_list).apply { layoutManager = LinearLayoutManager(context) }
        // Each result replaces the adapter, so checks shown come from the loaded chosen list and
        // not from the earlier adapter.
        viewModel.conditionsRequest.observe(viewLifecycleOwner, onSuccess = { (all, chosen) -> list.adapter = VendorConditionAdapter(all, chosen, viewModel) },
            onLoading = host::showSpinner, onFinished = host::hideSpinner, onError = { host.showError(it) })
        // Only save errors are handled here; a successful save changes nothing on screen.
        viewModel.saveRequest.observe(viewLifecycleOwner, onError = { host.showError(it) })
        view.requireViewById<View>(R.id.add_condition_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.ADD_CONDITION))
        // Called after the observers are attached, so loading and its result are seen.
        viewModel.load()
    }
}
