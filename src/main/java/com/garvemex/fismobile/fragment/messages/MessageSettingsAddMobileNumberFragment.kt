/*
 * Shows the add-mobile-number form, bound to a view model owned by this fragment, and turns the
 * terms and privacy links into navigation actions. It watches that view model's registration
 * request. On success it tells the activity-scoped shared view model that registration succeeded,
 * then pops back. While loading or finishing it shows or hides the base fragment's spinner, and on
 * error it shows a toast and passes the error to the base fragment's handler. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.garvemex.fismobile.fragment.messages

import util.navigate
import util.navigateUp
import util.resolveViewModel
import util.setLinkText
import util.toBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.Toasts
import com.garvemex.fismobile.R
import util.getKoinScope
import viewmodel.AddMobileNumberViewModel
import viewmodel.MobileNumberSharedViewModel
import databinding.FragmentMessageSettingsAddMobileNumberBinding

class MessageSettingsAddMobileNumberFragment : Fragment() {

    private val viewModel: AddMobileNumberViewModel by lazy {
        // The owner lambda returns this fragment, so this view model lives and dies with the
        // screen, unlike the shared one below.
        resolveViewModel(AddMobileNumberViewModel::class, { this }, null)
    }

    // Scoped to the hosting activity so other screens see the registration result
    private val sharedViewModel: MobileNumberSharedViewModel by lazy {
        resolveViewModel(getKoinScope(), requireActivity(), MobileNumberSharedViewModel::class, null)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment never keeps a destroyed
     * view tree alive.
     */
    private var binding: FragmentMessageSettingsAddMobileNumberBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMessageSettingsAddMobileNumberBinding
            .inflate(inflater, container, false)
            .apply {
                viewModel = this@MessageSettingsAddMobileNumberFragment.viewModel
                // Using the view lifecycle stops bound LiveData from updating views after
                // onDestroyView.
                lifecycleOwner = viewLifecycleOwner
            }
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.termsAndConditionsLink?.setLinkText(
            text = getString(R.string.add_number_terms_and_conditions_link),
            false,
            onClick = { navigate(R.id.terms_and_conditions_fragment) }
        )

        binding?.privacyPolicyLink?.setLinkText(
            text = getString(R.string.add_number_privacy_policy_link),
            false,
            onClick = { navigate(R.id.privacy_and_security_fragment) }
        )

        // sharedViewModel is first touched inside onSuccess, after the fragment is attached, so
        // requireActivity() in its lazy initializer has an activity to return.
        viewModel.registerRequest.observe(
            viewLifecycleOwner = viewLifecycleOwner,
            onSuccess = {
                sharedViewModel.registerSuccessful()
                navigateUp()
            },
            onLoading = toBaseFragment()::showSpinner,
            onFinished = toBaseFragment()::hideSpinner,
            onError = { error ->
                Toasts.show(this, "Error registering new phone: $error")
                toBaseFragment().handleError(error, null)
            }
        )
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
