/*
 * Searches pharmacies by name: each edit of the name box stores the text in the search view model
 * and starts a search, and the search request's results replace the list rows. The search view
 * model gets the mode from the fragment arguments and the activity-scoped cabinet view model
 * before any text listener is attached. Row taps go to ClickRouter and the radius button to
 * FragmentClickListener, while showRadius writes the view model's current radius into the button
 * label.
 */
package com.garvemex.fismobile.fragment.medicinecabinet

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvemex.fismobile.R
import com.garvemex.fismobile.viewmodel.ProviderListItem
import databinding.PharmacyNameSearchBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pharmacy.PharmacySearchViewModel
import widgets.TextRowsAdapter
import ui.medicinecabinet.FocusChangeListener
import ui.medicinecabinet.PharmacyNameSearchArgs
import util.requireBaseFragment

/** The pharmacy search by name within a radius; choosing a result makes it the participant's pharmacy. */
class PharmacyNameSearchFragment : Fragment(R.layout.pharmacy_name_search) {
    val viewModel: PharmacySearchViewModel by viewModel()
    /**
     * Activity-scoped, so other cabinet screens see this same cabinet instance; it is handed to
     * the search view model in onViewCreated.
     */
    private val cabinetViewModel: MedicineCabinetViewModel by activityViewModel()
    /**
     * Holds the view binding only between onViewCreated and onDestroyView and is null otherwise;
     * showRadius uses safe calls, so it does nothing when no view exists.
     */
    @JvmField var binding: PharmacyNameSearchBinding? = null
    /**
     * Each row label is the formatted name and address, with a missing address shown as empty; a
     * tap hands the row to ClickRouter along with this fragment.
     */
    private val adapter = TextRowsAdapter<ProviderListItem>({ getString(R.string.pharmacy_search_row, it.pharmacy.name, it.pharmacy.address.orEmpty()) }) { _, row -> ClickRouter(18, this).onClick(row) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mode = PharmacyNameSearchArgs.fromBundle(requireArguments()).mode
        viewModel.mode = mode
        viewModel.cabinet = cabinetViewModel
        binding = PharmacyNameSearchBinding.bind(view).apply {
            title.setText(if (mode == CreationMode.ADD) R.string.pharmacy_search_add else R.string.pharmacy_search_edit)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            nameInput.onFocusChangeListener = FocusChangeListener(0, this@PharmacyNameSearchFragment)
            // Every edit, including clearing the box, updates the name and runs a new search.
            nameInput.doAfterTextChanged {
                viewModel.name.set(it.toString())
                viewModel.search()
            }
            radiusButton.setOnClickListener(FragmentClickListener(this@PharmacyNameSearchFragment, FragmentClickListener.SEARCH_PHARMACY))
        }
        showRadius()
        val host = requireBaseFragment()
        viewModel.searchRequest.observe(viewLifecycleOwner, { adapter.items = it }, host::showSpinner, host::hideSpinner) { host.showError(it) }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the destroyed view.
        binding = null
        super.onDestroyView()
    }

    fun showRadius() {
        binding?.radiusButton?.text = getString(R.string.medicine_cabinet_radius_template, viewModel.radius.get())
    }
}
