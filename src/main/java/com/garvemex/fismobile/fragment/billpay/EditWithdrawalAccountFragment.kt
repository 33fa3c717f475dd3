/*
 * Edits the withdrawal bank account through the activity-scoped AccountPreferencesViewModel.
 * onCreate resets the profile request before anything observes it, so the screen starts without a
 * result from an earlier request. onCreateView binds the name and number fields two ways to the
 * form values and masks the four number fields. onViewCreated watches the request, routing spinner
 * and error handling to the host and handing a saved user to onSaved. onSaved goes back by
 * default, and subclasses can replace it.
 */
package com.garvemex.fismobile.fragment.billpay

import account.preferences.PasswordVisibilityListener
import accounts.AccountTypeUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.repository.model.profile.AccountType
import com.garvemex.fismobile.repository.model.profile.ProfileUser
import databinding.FormWithdrawalAccountBinding
import util.MaskTransformation
import util.TwoWayValue
import util.navigateUp
import util.requireBaseFragment
import util.resolveViewModel
import viewmodel.AccountPreferencesViewModel

/** Changes the direct-deposit bank account; its numbers show only while their field has the focus. */
open class EditWithdrawalAccountFragment : Fragment() {
    /**
     * Resolved against the activity, so the form values are shared with other screens that use the
     * same view model.
     */
    protected val viewModel by lazy { resolveViewModel(AccountPreferencesViewModel::class, { requireActivity() }, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance and not per view, so a recreated view keeps any request
        // already in flight.
        viewModel.profileRequest.reset()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FormWithdrawalAccountBinding.inflate(inflater, container, false)
        val form = viewModel.formArgs
        binding.viewModel = viewModel
        binding.setFormState(form)
        // The type field gets a map from each account type's label text to the type, so a chosen
        // label resolves back to its AccountType.
        binding.accountTypeSection.accountTypeField.setValue(AccountType.values().associateBy { getString(AccountTypeUtils.labelRes(it)) })
        with(binding.accountNumbers) {
            // Each field is bound both ways to its form value, so typed text updates the form and
            // form changes update the field.
            mapOf(nameField to form.name, accountNumberField to form.accountNumber, routingNumberField to form.routingNumber,
                confirmAccountNumberField to form.confirmAccountNumber, confirmRoutingNumberField to form.confirmRoutingNumber
            ).forEach { (field, value) -> TwoWayValue.bind(value, field) }
            // The name field is the only bound field left unmasked.
            listOf(accountNumberField, routingNumberField, confirmAccountNumberField, confirmRoutingNumberField).forEach {
                it.transformationMethod = MaskTransformation
                it.onFocusChangeListener = PasswordVisibilityListener(it, 1)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireBaseFragment()
        // A success without a user is ignored, so the screen stays open.
        viewModel.profileRequest.observe(viewLifecycleOwner, onSuccess = { it?.let(::onSaved) },
            onLoading = host::showSpinner, onFinished = host::hideSpinner, onError = host::handleError)
    }

    /**
     * The default goes back; subclasses may override this to do something else after a save.
     */
    protected open fun onSaved(user: ProfileUser) = navigateUp()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
