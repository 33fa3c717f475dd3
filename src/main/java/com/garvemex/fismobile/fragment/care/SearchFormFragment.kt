package com.garvemex.fismobile.fragment.care

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import dialogs.showSelectionDialog
import util.bindText
import util.navigate

/** The search form of the chosen care type: what to look for and within which distance. */
class SearchFormFragment : Fragment(R.layout.fragment_search_form) {
    val viewModel by lazy { careSearch() }
    private val distances get() = resources.getStringArray(R.array.care_distance_list).toList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.care_type_title).text =
            resources.getStringArray(R.array.find_care_types)[viewModel.careType.get()!!.ordinal]
        view.requireViewById<EditText>(R.id.care_query_input).bindText(viewModel.query)
        val distanceButton = view.requireViewById<Button>(R.id.care_distance_button)
        val showDistance = { distanceButton.text = getString(R.string.distance_template, distances[viewModel.distanceIndex.get()]) }
        showDistance()
        // ClickRouter 11.
        distanceButton.setOnClickListener {
            showSelectionDialog(this, R.string.find_care_search_distance, R.string.distance_template, distances, viewModel.distanceIndex.get())
                .selection.observe(viewLifecycleOwner) {
                    viewModel.distanceIndex.set(it)
                    showDistance()
                }
        }
        // FragmentClickListener BACK_TO_CARE_SEARCH_TYPE.
        view.requireViewById<View>(R.id.care_type_button).setOnClickListener {
            if (viewModel.careType.get() in listOf(QuanoTixFragment.CareType.SPECIALIST, QuanoTixFragment.CareType.PROCEDURE)) {
                navigate(R.id.care_type_search_fragment)
            }
        }
        view.requireViewById<View>(R.id.care_search_button).setOnClickListener {
            viewModel.search(distances[viewModel.distanceIndex.get()].toInt())
            navigate(R.id.provider_search_results_fragment)
        }
    }
}
