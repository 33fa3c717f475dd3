/*
 * Edits a dependent passed in as a navigation argument; the view model is built with that
 * dependent, and the text fields bind to its form. Two state inputs write codes into the form, and
 * a checkbox shows or hides the shipping section. Accounts load once into an adapter whose
 * selection callback refers back to this fragment. The save click goes through a listener carrying
 * the save action. When the launcher succeeds, the screen navigates up, and validation errors are
 * listed one per line.
 */
package com.garvemex.fismobile.fragment.profile

import app.profile.dependents.DependentClickDispatcher
import app.click.FragmentClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.dependents.DependentAccountAdapter
import app.profile.dependents.EditDependentFragmentArgs
import app.profile.dependents.SelectionChangedCallback
import com.garvemex.fismobile.R
import dependents.EditDependentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import picker.PickerDialogs
import util.bindText
import util.navigateUp
import util.requireBaseFragment

/** Edits a dependent's contact details, address, shipping address and covering accounts; a save goes back. */
class EditDependentFragment : Fragment() {
    private val args by navArgs<EditDependentFragmentArgs>()
    /**
     * Koin receives the argument's dependent as the view model's construction parameter.
     */
    val viewModel: EditDependentViewModel by viewModel { parametersOf(args.dependent) }
    @JvmField val accountAdapter = DependentAccountAdapter(SelectionChangedCallback(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_dependent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val form = viewModel.form
        // A null first or last name prints as "null" in the string template.
        view.requireViewById<TextView>(R.id.dependent_name).text = args.dependent.run { "$firstName $lastName" }
        // Each id is paired with the form field it edits and bound to that field's value; the
        // billing and shipping fields use separate ids.
        mapOf(R.id.phone to form.phone, R.id.address1 to form.address1, R.id.address2 to form.address2, R.id.city to form.city,
            R.id.zip to form.zip, R.id.shipping_address1 to form.shippingAddress1, R.id.shipping_address2 to form.shippingAddress2,
            R.id.shipping_city to form.shippingCity, R.id.shipping_zip to form.shippingZip,
        ).forEach { (id, field) -> view.requireViewById<EditText>(id).bindText(field.value) }
        view.requireViewById<TextView>(R.id.state).run {
            text = form.state
            // The billing state is handled through a click dispatcher, while the shipping state
            // uses stateInput below.
            setOnClickListener(DependentClickDispatcher(0, this@EditDependentFragment))
        }
        stateInput(view.requireViewById(R.id.shipping_state), { form.shippingState }) { form.shippingState = it }
        val shipping = view.requireViewById<View>(R.id.shipping_group)
        // The checked state and visibility are set before the listener is attached, so the initial
        // values do not pass through it.
        view.requireViewById<CompoundButton>(R.id.has_shipping_address).apply {
            isChecked = form.hasShippingAddress
            shipping.isVisible = isChecked
            setOnCheckedChangeListener { _, checked ->
                form.hasShippingAddress = checked
                shipping.isVisible = checked
            }
        }
        view.requireViewById<RecyclerView>(R.id.accounts_list).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = accountAdapter
        }
        view.requireViewById<View>(R.id.save_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.EDIT_SAVE))
        val errors = view.requireViewById<TextView>(R.id.errors)
        // Each error contributes the string for its message resource, one per line; an empty list
        // clears the text.
        viewModel.errorsEvent.observe(viewLifecycleOwner, onSuccess = { list -> errors.text = list.joinToString("\n") { getString(it.message) } })
        val host = requireBaseFragment()
        viewModel.accounts.observe(viewLifecycleOwner, onSuccess = {
            accountAdapter.accounts = it
            accountAdapter.notifyDataSetChanged()
        }, onError = host::handleError)
        viewModel.launcher.observe(viewLifecycleOwner, onSuccess = { navigateUp() }, onLoading = host::showSpinner,
            onFinished = host::hideSpinner, onError = host::handleError)
        // Accounts load only when none are held, so a recreated view reuses the list.
        if (viewModel.accounts.getValue() == null) viewModel.loadAccounts()
    }

    /** A state code shown in [input]; a tap picks another. */
    private fun stateInput(input: TextView, get: () -> String, set: (String) -> Unit) {
        input.text = get()
        input.setOnClickListener {
            // Each states entry must contain '|' and is split into a pair, so "AB|Name" becomes
            // ("AB", "Name"). Entries with an empty first part are dropped, and the list is
            // rebuilt on every tap.
            val states = resources.getStringArray(R.array.states).map { it.split("|").let { p -> p[0] to p[1] } }.filter { it.first.isNotEmpty() }
            // The pair matching the current code is preselected, and null is passed when the code
            // is not in the list. Each tap creates a new picker and a new observer.
            PickerDialogs.showPicker(this, R.string.profile_state, states, states.find { it.first == get() })
                .selection.observe(viewLifecycleOwner) {
                    set(it.first)
                    // The text is set by hand because this view is not bound to the form.
                    input.text = it.first
                }
        }
    }
}
