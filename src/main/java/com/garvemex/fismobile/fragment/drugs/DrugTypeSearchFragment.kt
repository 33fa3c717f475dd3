package com.garvemex.fismobile.fragment.drugs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.drugs.Drug
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import search.PrescriptionSearchViewModel
import util.requireBaseFragment

/** The drugs found for the query, with their type; choosing one starts the prescription. */
class DrugTypeSearchFragment : Fragment(R.layout.fragment_drug_type_search) {
    val viewModel: PrescriptionSearchViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.requireViewById<RecyclerView>(R.id.drugs_list)
        list.layoutManager = LinearLayoutManager(context)
        val host = requireBaseFragment()
        viewModel.drugs.observe(viewLifecycleOwner, { list.adapter = DrugsAdapter(it) }, host::showSpinner, host::hideSpinner) { host.showError(it) }
        viewModel.search()
    }

    private inner class DrugsAdapter(val drugs: List<Drug>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = drugs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 16, 0, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val drug = drugs[position]
            (holder.itemView as TextView).text = getString(R.string.medicine_cabinet_drug_row, drug.name, drug.type.orEmpty())
            holder.itemView.setOnClickListener {
                viewModel.selectedDrug.set(drug)
                viewModel.onAddClickListener?.onClick(it)
            }
        }
    }
}
