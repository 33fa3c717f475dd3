package com.garvemex.fismobile.fragment.providers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.care.careSearch
import com.garvemex.fismobile.repository.model.provider.Provider
import util.navigate
import util.requireBaseFragment

/** The providers the find-care search found, nearest first; choosing one shows its details. */
class ProviderSearchResultsFragment : Fragment(R.layout.fragment_provider_search_results) {
    @Suppress("UNCHECKED_CAST")
    val viewModel by lazy { careSearch(ProviderSearchGraphLookup(this) as () -> ViewModelStoreOwner) }
    private var providers = emptyList<Provider>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<RecyclerView>(R.id.provider_results)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = providers.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 16, 0, 16) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val provider = providers[position]
                (holder.itemView as TextView).run {
                    text = getString(R.string.find_care_provider_row, provider.name, provider.specialty.orEmpty(), provider.distance ?: 0.0)
                    setOnClickListener {
                        viewModel.provider = provider
                        navigate(R.id.provider_details_fragment)
                    }
                }
            }
        }
        val host = requireBaseFragment()
        viewModel.providers.observe(viewLifecycleOwner, {
            providers = it
            list.adapter!!.notifyDataSetChanged()
        }, host::showSpinner, host::hideSpinner) { host.showError(it) }
    }
}
