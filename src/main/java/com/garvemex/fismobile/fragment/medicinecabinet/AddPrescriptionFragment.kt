/*
 * Edits the prescription form of the activity-scoped MedicineCabinetViewModel. The drug line is
 * fixed text built from the form's drug and its generic flag. Days and price are copied into their
 * fields and written back on every edit. Saving goes through FragmentClickListener with
 * ADD_PRESCRIPTION. When the launcher event succeeds, the back stack pops to the medicine cabinet,
 * and the launcher's states drive the host's spinner and error display.
 */
package com.garvemex.fismobile.fragment.medicinecabinet

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.FragmentExtensions
import util.requireBaseFragment

/** The prescription form: the drug with its type, the days of supply and the price; saving adds or modifies. */
class AddPrescriptionFragment : Fragment(R.layout.fragment_add_prescription) {
    val viewModel: MedicineCabinetViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val form = viewModel.form
        // Shows the drug's name with "generic" or "brand" depending on form.isGeneric.
        view.requireViewById<TextView>(R.id.drug_name).text = getString(R.string.medicine_cabinet_drug_row, form.drug.get()?.name,
            getString(if (form.isGeneric.get()) R.string.medicine_cabinet_generic else R.string.medicine_cabinet_brand))
        view.requireViewById<EditText>(R.id.days).apply {
            setText(form.days.get())
            // The stored days are set before the watcher is attached, so restoring them does not
            // write back.
            doAfterTextChanged { form.days.set(it?.toString()) }
        }
        view.requireViewById<EditText>(R.id.price).apply {
            // A missing price, or one of 0 or less, leaves the field empty.
            setText(form.price.get()?.takeIf { it > 0 }?.toString())
            // Only digits and dots are kept before parsing, and anything that still fails to parse
            // becomes 0.0. For example, "$12.50" becomes "12.50" and then 12.5, while "1.2.3"
            // fails and becomes 0.0.
            doAfterTextChanged { form.price.setAmount(it?.toString()?.filter { c -> c.isDigit() || c == '.' }?.toDoubleOrNull() ?: 0.0) }
        }
        view.requireViewById<View>(R.id.save_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.ADD_PRESCRIPTION))
        // The cabinet button goes through ClickRouter with code 17.
        view.requireViewById<View>(R.id.cabinet_button).setOnClickListener(ClickRouter(17, this))
        val host = requireBaseFragment()
        viewModel.launcher.observeEvent(viewLifecycleOwner, {
            FragmentExtensions.popBackStackTo(R.id.medicine_cabinet_fragment, this, false)
        }, host::hideSpinner, host::showSpinner) { host.showError(it) }
    }
}
