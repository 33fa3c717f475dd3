/*
 * Fills the search screen from the activity-scoped PrescriptionSearchViewModel and writes the
 * query back to it on every edit. The title, the hint and the current query are read from the view
 * model's observable fields. The keyboard's search action and the Search button both end in the
 * same FragmentClickListener.
 */
package com.garvemex.fismobile.fragment.drugs

import app.click.FragmentClickListener
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import search.PrescriptionSearchViewModel

/** The prescription search: the title and prompt the opener set, and the drug name to search for; the keyboard's search runs the Search button's search. */
class DrugSearchFragment : Fragment(R.layout.fragment_drug_search) {
    /**
     * The view model is scoped to the activity, so the query, title and prompt outlast this
     * fragment's view and are shared with other fragments of the activity.
     */
    val viewModel: PrescriptionSearchViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.title).text = viewModel.title.get()
        view.requireViewById<EditText>(R.id.query).apply {
            hint = viewModel.prompt.get()
            // The stored query is restored before the text watcher is attached, so restoring it
            // does not write back to the view model.
            setText(viewModel.query.get())
            doAfterTextChanged { viewModel.query.set(it?.toString()) }
            // This returns true only for IME_ACTION_SEARCH, which consumes the action and turns it
            // into a click on the search button. Other actions return false and keep the
            // keyboard's default handling.
            setOnEditorActionListener { _, action, _ -> (action == EditorInfo.IME_ACTION_SEARCH).also { if (it) view.requireViewById<View>(R.id.search_button).performClick() } }
        }
        view.requireViewById<View>(R.id.search_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.SEARCH_MEDICATION))
    }
}
