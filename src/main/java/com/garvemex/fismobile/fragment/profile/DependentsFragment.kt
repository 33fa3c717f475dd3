/*
 * Lists dependents in a recycler and turns a tap into a details load, followed by navigation to
 * the edit screen. Taps arrive through the activity-wide profile view model, which the adapter is
 * given. Details come back through this screen's view model. Both the click and the details are
 * reset once consumed, so re-observing them on a new view does not replay the step.
 */
package com.garvemex.fismobile.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.ProfileViewModel
import app.profile.dependents.DependentAdapter
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.profile.Dependent
import dependents.DependentsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navigate
import util.requireBaseFragment

/** The participant's dependents; a tapped one opens the edit screen with its details. */
class DependentsFragment : Fragment() {
    private val profile: ProfileViewModel by activityViewModel()
    private val viewModel: DependentsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dependents, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter gets the activity-scoped profile view model, which is where its taps surface
        // as dependentClicks.
        val adapter = DependentAdapter(profile)
        view.requireViewById<RecyclerView>(R.id.dependents_list).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        val host = requireBaseFragment()
        viewModel.dependents.observe(viewLifecycleOwner, onSuccess = {
            adapter.dependents = it
            adapter.notifyDataSetChanged()
        }, onLoading = host::showSpinner, onFinished = host::hideSpinner, onError = host::handleError)
        // A null value is what reset leaves behind, so it is skipped. Resetting before loading
        // means a rebuilt view does not start a second load for the same tap.
        profile.dependentClicks.observe(viewLifecycleOwner, onSuccess = { dependent: Dependent? ->
            dependent ?: return@observe
            profile.dependentClicks.reset()
            viewModel.loadDetails(dependent)
        })
        // The details go under the key "dependent", the argument the edit screen reads. They are
        // reset before navigating, so coming back does not navigate again.
        viewModel.details.observe(viewLifecycleOwner, onSuccess = { details ->
            details ?: return@observe
            viewModel.details.reset()
            navigate(R.id.edit_dependent_fragment, bundleOf("dependent" to details))
        }, onLoading = host::showSpinner, onFinished = host::hideSpinner, onError = host::handleError)
        // This runs on every view creation, so returning from the edit screen fetches the list
        // again.
        viewModel.load()
    }
}
