/*
 * Lists the providers from a care search state owned by the provider search graph. A tap stores
 * the chosen provider in that same state before opening the details screen, which reads it back.
 * Loading and errors go to the host fragment.
 */
package com.garvemex.fismobile.fragment.providers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.care.careSearch
import com.garvemex.fismobile.repository.model.provider.Provider
import util.navigate
import util.requireBaseFragment
import widgets.TextRowsAdapter

/** The providers the find-care search found, nearest first; choosing one shows its details. */
class ProviderSearchResultsFragment : Fragment(R.layout.fragment_provider_search_results) {
    /**
     * The owner lookup is cast to the function type that careSearch takes, so the screens of this
     * graph reach one shared state.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel by lazy { careSearch(ProviderSearchGraphLookup(this) as () -> ViewModelStoreOwner) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<RecyclerView>(R.id.provider_results)
        list.layoutManager = LinearLayoutManager(context)
        // A missing specialty shows as empty and a missing distance as 0.0.
        val adapter = TextRowsAdapter<Provider>({ getString(R.string.find_care_provider_row, it.name, it.specialty.orEmpty(), it.distance ?: 0.0) }) { provider, _ ->
            viewModel.provider = provider
            // The provider is stored before navigating, because the details screen reads it from
            // the shared state when its view is created.
            navigate(R.id.provider_details_fragment)
        }
        list.adapter = adapter
        val host = requireBaseFragment()
        // Each result list replaces the adapter's items as a whole.
        viewModel.providers.observe(viewLifecycleOwner, { adapter.items = it }, host::showSpinner, host::hideSpinner) { host.showError(it) }
    }
}
