package com.garvemex.fismobile.fragment.medicinecabinet

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.ErrorObserver
import com.garvemex.fismobile.R
import com.garvemex.fismobile.viewmodel.ProviderListItem
import databinding.PharmacyNameSearchBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pharmacy.PharmacySearchViewModel
import widgets.TextRowsAdapter
import selection.SelectionDialogs
import ui.medicinecabinet.FocusChangeListener
import ui.medicinecabinet.PharmacyNameSearchArgs
import util.requireBaseFragment

/** The pharmacy search by name within a radius; choosing a result makes it the participant's pharmacy. */
class PharmacyNameSearchFragment : Fragment(R.layout.pharmacy_name_search) {
    val viewModel: PharmacySearchViewModel by viewModel()
    private val cabinetViewModel: MedicineCabinetViewModel by activityViewModel()
    @JvmField var binding: PharmacyNameSearchBinding? = null
    private val adapter = TextRowsAdapter<ProviderListItem>({ getString(R.string.pharmacy_search_row, it.pharmacy.name, it.pharmacy.address.orEmpty()) }) { _, row -> select(row) }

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
            nameInput.doAfterTextChanged {
                viewModel.name.set(it.toString())
                viewModel.search()
            }
            // FragmentClickListener SEARCH_PHARMACY: the radius picker.
            radiusButton.setOnClickListener {
                SelectionDialogs.showSingleChoice(this@PharmacyNameSearchFragment, R.string.medicine_cabinet_radius,
                    R.string.medicine_cabinet_radius_template, resources.getStringArray(R.array.distance_list).toList(), viewModel.radius.get())
                    .result.observe(viewLifecycleOwner, ErrorObserver(9, this@PharmacyNameSearchFragment))
            }
        }
        showRadius()
        val host = requireBaseFragment()
        viewModel.jobRunner.observe(viewLifecycleOwner, { adapter.items = it }, host::showSpinner, host::hideSpinner) { host.showError(it) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun showRadius() {
        binding?.radiusButton?.text = getString(R.string.medicine_cabinet_radius_template, viewModel.radius.get())
    }

    /** ClickRouter 18: a result row (tagged with its item) becomes the selected pharmacy, then back. */
    private fun select(row: View) {
        val host = requireBaseFragment()
        host.analytics.logEvent(AnalyticsEvent.SELECT_PHARMACY)
        viewModel.selectedPharmacy.set(row.tag as ProviderListItem)
        host.onBackPressed()
    }
}
