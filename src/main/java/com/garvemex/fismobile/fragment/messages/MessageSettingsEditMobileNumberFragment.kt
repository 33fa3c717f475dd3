/*
 * Shows the first phone held by the notification view model shared across the message-settings
 * graph, formatted and with a status label. It also wires the edit button to delete that phone.
 * Two states are observed: phoneMethodState fills the view, and phonesState reports the delete
 * result. Success on phonesState navigates up, loading and finishing toggle the spinner, and
 * errors show a toast before going to the base fragment's handler.
 */
package com.garvemex.fismobile.fragment.messages

import util.navigateUp
import util.toBaseFragment
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import injection.ScopedViewModelResolver
import app.core.Toasts
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.notification.MobilePhoneStatus
import formatting.PhoneFormatter
import databinding.FragmentMessageSettingsEditMobileNumberBinding
import app.profile.NotificationSettingsViewModel

class MessageSettingsEditMobileNumberFragment : Fragment(R.layout.fragment_message_settings_edit_mobile_number) {

    // Shared across the message settings navigation graph
    private val viewModel: NotificationSettingsViewModel by lazy {
        // The back-stack-entry lambda runs on first access in onViewCreated; getBackStackEntry
        // throws if the graph is not on the back stack.
        ScopedViewModelResolver.resolve(this, NotificationSettingsViewModel::class, {
            findNavController().getBackStackEntry(R.id.message_settings_graph)
        }, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the view already inflated from the constructor's layout id; the binding stays
        // local to this call.
        val binding: FragmentMessageSettingsEditMobileNumberBinding? = DataBindingUtil.bind(view)

        viewModel.phoneMethodState.observe(
            viewLifecycleOwner,
            onSuccess = { response ->
                response?.phones?.firstOrNull()?.let { phone ->
                    binding?.phoneNumber?.text = PhoneFormatter.format(phone.number)
                    // As an expression, this when must cover every MobilePhoneStatus value, so
                    // adding a status fails to compile until it is mapped here.
                    binding?.status?.setText(when (phone.status) {
                        MobilePhoneStatus.UNREGISTERED -> R.string.message_settings_mobile_number_unregistered
                        MobilePhoneStatus.REGISTERED -> R.string.message_settings_mobile_number_registered
                        MobilePhoneStatus.PENDING -> R.string.message_settings_mobile_number_pending
                    })

                    binding?.editButton?.setOnClickListener {
                        // The result of this delete arrives through the phonesState observer
                        // below.
                        viewModel.deleteMobileNumber(phone)
                    }
                }
            }
        )

        viewModel.phonesState.observe(
            viewLifecycleOwner,
            onSuccess = {
                navigateUp()
            },
            onError = { error ->
                Toasts.show(this, "Error deleting mobile number: $error")
                toBaseFragment().handleError(error, null)
            },
            onLoading = toBaseFragment()::showSpinner,
            onFinished = toBaseFragment()::hideSpinner
        )
    }
}
