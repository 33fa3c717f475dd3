/*
 * Lists the drugs found for the shared view model's query, one row per drug with its name and
 * type, and starts a search each time the view is created. A tapped row stores its drug in
 * selectedDrug and then forwards the tap to onAddClickListener. While the load runs, the host
 * fragment's spinner and error display follow it.
 */
package com.garvemex.fismobile.fragment.drugs

import android.os.Bundle
import android.view.View
import app.profile.dependents.DependentClickDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.drugs.Drug
import search.SearchFragment
import util.requireBaseFragment
import widgets.TextRowsAdapter

/** The drugs found for the query, with their type; choosing one starts the prescription. */
class DrugTypeSearchFragment : SearchFragment(R.layout.fragment_drug_type_search) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.requireViewById<RecyclerView>(R.id.drugs_list)
        list.layoutManager = LinearLayoutManager(context)
        val host = requireBaseFragment()
        // Each result list gets a new adapter. A null type shows as an empty string in the row.
        viewModel.drugs.observe(viewLifecycleOwner, { drugs ->
            list.adapter = TextRowsAdapter<Drug>({ getString(R.string.medicine_cabinet_drug_row, it.name, it.type.orEmpty()) }) { drug, row ->
                viewModel.selectedDrug.set(drug)
                // When onAddClickListener is null, the selection is only stored and nothing else
                // happens.
                viewModel.onAddClickListener?.onClick(row)
            }.also { it.items = drugs }
        }, host::showSpinner, host::hideSpinner) { host.showError(it) }
        view.requireViewById<View>(R.id.clear_button).setOnClickListener(DependentClickDispatcher(12, this))
        // The search starts after the observer is attached, so its loading and error states reach
        // the host's spinner and error display.
        viewModel.search()
    }
}
