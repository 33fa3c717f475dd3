/*
 * Shows the search form for the care type held by the graph's shared search. The query is bound to
 * the search text, and the distance button shows the label at the current distance index and
 * follows its changes. Searching parses that same label as the radius, starts the provider search
 * and opens the results screen, which reads the providers from the shared search.
 */
package com.garvemex.fismobile.fragment.care

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import util.bindText
import util.navigate

/** The search form of the chosen care type: what to look for and within which distance. */
class SearchFormFragment : Fragment(R.layout.fragment_search_form) {
    val viewModel by lazy { careSearch() }
    /**
     * A getter, so the string array is read again on each access.
     */
    private val distances get() = resources.getStringArray(R.array.care_distance_list).toList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.care_type_title).text =
            resources.getStringArray(R.array.find_care_types)[viewModel.careType.get()!!.ordinal]
        view.requireViewById<EditText>(R.id.care_query_input).bindText(viewModel.query)
        val distanceButton = view.requireViewById<Button>(R.id.care_distance_button)
        // Captured once here, so the distance callback never reads the fragment's resources.
        val labels = distances
        // Also run after this view is gone (the index outlives it): reads nothing from the fragment.
        val showDistance = { distanceButton.text = view.context.getString(R.string.distance_template, labels[viewModel.distanceIndex.get()]) }
        showDistance()
        distanceButton.setOnClickListener(ClickRouter(11, this))
        viewModel.distanceIndex.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showDistance()
        })
        view.requireViewById<View>(R.id.care_type_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.BACK_TO_CARE_SEARCH_TYPE))
        view.requireViewById<View>(R.id.care_search_button).setOnClickListener {
            // The label at the chosen index is parsed with toInt, so each entry of
            // care_distance_list has to be plain digits; with entries 5, 10 and 25, index 2
            // searches with radius 25.
            viewModel.search(distances[viewModel.distanceIndex.get()].toInt())
            // The search starts before navigating, and the results screen picks up the shared
            // providers request whether or not it has finished.
            navigate(R.id.provider_search_results_fragment)
        }
    }
}
