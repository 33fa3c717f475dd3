/*
 * Fills a form view model from the activity's profile, binds its text fields and state spinners,
 * checks the form on save and sends only its changes to the profile view model. The form view
 * model comes from an owner given by ActivityOwnerProducer, and the login view model from the
 * activity, so both outlive this fragment's view. onCreate may start a navigation job on the login
 * launcher; when that launcher later yields an Int, the view goes to the code delivery step and
 * clears the value so it fires once.
 */
package com.garvemex.fismobile.fragment.profile

import app.profile.dependents.DependentClickDispatcher
import account.preferences.PasswordVisibilityListener
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.profile.AccountFormViewModel
import app.profile.FormErrorField
import app.profile.LoginViewModel
import app.profile.ProfileViewModel
import app.profile.changes
import app.profile.errors
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.AutoSizeFontEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.ActivityOwnerProducer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.AutoSizeMaskTransformation
import util.bindText
import util.navigate
import util.requireBaseFragment
import util.resolveViewModel

/**
 * The participant's contact details and billing and shipping address, filled from the profile and saved after
 * the form's checks, with the way to the reimbursement method (behind a code) and to the dependents.
 */
class EditProfileFragment : Fragment(R.layout.fragment_edit_profile) {
    @JvmField val loginViewModel: Lazy<LoginViewModel> = lazy { resolveViewModel(LoginViewModel::class, { requireActivity() }, null) }
    val userViewModel: ProfileViewModel by activityViewModel()
    val viewModel by lazy { resolveViewModel(AccountFormViewModel::class, ActivityOwnerProducer(this), null) }
    /**
     * These are the raw entries; populateForm and changes receive the whole array while the
     * spinners show only labels, so spinner position i matches array entry i.
     */
    private val states by lazy { resources.getStringArray(R.array.states) }

    /** Sent here to set up a reimbursement method (argument "setUpReimbursement"), starts the code steps of its graph. */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first creation starts the code steps, not one that restores the screen.
        val enabled = savedInstanceState == null && arguments?.getBoolean("setUpReimbursement") == true
        // The job is launched on every creation, and the flag decides inside it whether anything
        // starts.
        lifecycleScope.launch(block = ReimbursementSetUpAction(enabled, this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val form = viewModel.formState
        val host = requireBaseFragment()
        // The billing and shipping blocks share one layout, so the same ids are looked up inside
        // each root.
        val (billing, shipping) = listOf(R.id.billing_address, R.id.shipping_address).map { view.requireViewById<View>(it) }
        val differs = view.requireViewById<CheckBox>(R.id.shipping_differs)
        val spinners = listOf(billing, shipping).map { it.requireViewById<Spinner>(R.id.state_spinner) }
        // Returns email, phone and mobile first, then each id within billing, then within
        // shipping; with four ids that is 3 + 4 + 4 = 11 pairs.
        fun views(vararg ids: Int) = listOf(view to R.id.email_input, view to R.id.phone_input, view to R.id.mobile_input) +
            listOf(billing, shipping).flatMap { root -> ids.map { root to it } }
        // The 11 pairs are zipped in order with 11 form fields: three contact fields, then four
        // billing and four shipping fields.
        views(R.id.address_line1, R.id.address_line2, R.id.city_input, R.id.zip_input).zip(listOf(form.emailField, form.phoneField,
            form.mobileField, form.addressField, form.addressField2, form.cityField, form.zipField, form.shippingAddressField,
            form.shippingAddressField2, form.shippingCityField, form.shippingZipField)
        ).forEach { (at, field) -> at.first.requireViewById<EditText>(at.second).bindText(field.value) }
        // The views that show the errors, in the order of FormErrorField.
        val errorViews = FormErrorField.values().zip(views(R.id.address_line1, R.id.city_input, R.id.state_error, R.id.zip_input))
            .associate { (field, at) -> field to at.first.requireViewById<TextView>(at.second) }
        val mobile = view.requireViewById<AutoSizeFontEditText>(R.id.mobile_input)
        mobile.transformationMethod = AutoSizeMaskTransformation
        mobile.onFocusChangeListener = PasswordVisibilityListener(mobile, 3)
        // Each label is the text after the first '|', or the whole entry if there is none; both
        // spinners keep the array's order.
        spinners.forEach { it.adapter = ArrayAdapter(view.context, android.R.layout.simple_spinner_item, states.map { it.substringAfter('|') }) }
        // Checking writes the flag into the form and shows or hides the shipping block at once.
        differs.setOnCheckedChangeListener { _, checked ->
            form.shippingAddressDiffers = checked
            form.notifyPropertyChanged(63)
            shipping.isVisible = checked
        }
        // This runs for each profile value: populateForm comes first, then spinner positions, the
        // flag and the method label are read back from the form. The save button is shown only
        // when isDemoUpdateEnabled is true.
        userViewModel.profileRequest.observe(viewLifecycleOwner, onSuccess = { user ->
            viewModel.populateForm(user, states)
            spinners[0].setSelection(form.billingStateCode)
            spinners[1].setSelection(form.shippingStateCode)
            differs.isChecked = form.shippingAddressDiffers
            shipping.isVisible = form.shippingAddressDiffers
            view.requireViewById<TextView>(R.id.reimbursement_method).setText(form.reimbursementMethod.label)
            view.requireViewById<View>(R.id.save_button).isVisible = viewModel.isDemoUpdateEnabled
        }, onLoading = host::showSpinner, onFinished = host::hideSpinner, onError = host::handleError)
        view.requireViewById<View>(R.id.save_button).setOnClickListener {
            // Spinner positions are copied into the form first, because the spinners are not bound
            // to it and errors() must see the current states.
            form.billingStateCode = spinners[0].selectedItemPosition
            form.shippingStateCode = spinners[1].selectedItemPosition
            val errors = form.errors()
            // The set is cleared and refilled, so it holds only this attempt's error keys.
            viewModel.validationErrors.clear()
            viewModel.validationErrors.addAll(errors.keys)
            viewModel.statusEvents.value = errors.keys
            // errorViews pairs FormErrorField values, in declaration order, with email, phone,
            // mobile, then address, city, state error and zip for each block; zip stops at the
            // shorter side. A field without an error sets null, which clears its view's error.
            errorViews.forEach { (field, text) -> text.error = errors[field]?.let(::getString) }
            // Saving happens only when errors() returns an empty map.
            if (errors.isEmpty()) userViewModel.save(form.changes(states))
        }
        view.requireViewById<View>(R.id.edit_reimbursement_button).setOnClickListener(DependentClickDispatcher(1, this))
        view.requireViewById<View>(R.id.dependents_button).setOnClickListener { navigate(R.id.dependents_fragment) }
        // Only an Int value navigates; setting data to null right after keeps a later
        // re-observation from navigating again.
        loginViewModel.value.launcher.observe(viewLifecycleOwner, onSuccess = {
            if (it is Int) {
                loginViewModel.value.launcher.data.value = null
                navigate(R.id.two_factor_select_code_delivery_fragment)
            }
        })
        // Requested on every view creation, and the observer above repopulates the form with each
        // result.
        userViewModel.load()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
