/*
 * Shows the opportunity count and score from the summary request and offers two buttons. Each
 * button first tracks an analytics event with the current summary and then navigates.
 */
package com.garvemex.fismobile.fragment.opportunities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.host
import util.navigate

/** The opportunity summary: how many opportunities there are and the score, with the ways to raise it. */
class OpportunitiesFragment : Fragment(R.layout.fragment_opportunities) {
    val viewModel: OpportunitiesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = host(this)
        viewModel.summaryRequest.observe(viewLifecycleOwner, onSuccess = {
            view.requireViewById<TextView>(R.id.opportunity_count).text = getString(R.string.opportunities_count, it.count)
            view.requireViewById<TextView>(R.id.opportunity_score).text = getString(R.string.opportunities_score, it.score)
        }, onLoading = host::showSpinner, onFinished = host::hideSpinner, onError = { host.showError(it) })
        view.requireViewById<View>(R.id.opportunities_primary_button).setOnClickListener {
            // The summary is read at tap time; before the load succeeds it is null, and the event
            // carries a null count and score.
            OpportunitiesPrimaryEvent(this, viewModel.summaryRequest.getValue()).invoke()
            navigate(R.id.contact_fragment)
        }
        view.requireViewById<View>(R.id.opportunities_secondary_button).setOnClickListener {
            OpportunitiesSecondaryEvent(this, viewModel.summaryRequest.getValue()).invoke()
            navigate(R.id.chronic_conditions_selector_fragment)
        }
        // Loads on every view creation, after the observer is attached, with no check for data
        // already held.
        viewModel.load()
    }
}
