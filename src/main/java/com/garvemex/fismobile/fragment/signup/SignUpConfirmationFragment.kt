/*
 * Lets the user enter the confirmation code and has it checked through the activity-scoped
 * VerificationViewModel that the sign-up screens share. The code field is bound to the view
 * model's code text, and observeStep follows verifyRequest. A verified answer shows a toast and
 * opens sign-in, popping the back stack to the landing screen but keeping that screen. An error or
 * an unverified answer relabels the button instead.
 */
package com.garvemex.fismobile.fragment.signup

import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.ConfirmationCodeEditView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.bindText
import util.requireBaseFragment
import verification.VerificationViewModel

/** The code entry: verifies the code, or, once a wrong code has ended the registration, asks for a new one. */
class SignUpConfirmationFragment : Fragment(R.layout.sign_up_confirmation) {
    val viewModel: VerificationViewModel by activityViewModel()
    val sharedViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<ConfirmationCodeEditView>(R.id.code_view).input.bindText(viewModel.verification.code.text)
        val button = view.requireViewById<Button>(R.id.verify_button)
        button.setOnClickListener(ClickRouter(28, this))
        // The label depends only on registration: while one is held the button verifies, and once
        // it is null the button asks for a new code. It runs at view creation and again after each
        // error or unverified answer.
        val show = { button.setText(if (viewModel.registration != null) R.string.sign_up_verify else R.string.sign_up_new_code) }
        observeStep(viewModel.verifyRequest, onError = { requireBaseFragment().showError(it); show() }) {
            if (it.verified) {
                Toast.makeText(requireContext(), R.string.sign_up_complete, Toast.LENGTH_LONG).show()
                requireBaseFragment().navigate(R.id.sign_in_fragment) { o -> o.setPopUpTo(R.id.landing_fragment, false, false) }
            } else show()
        }
        show()
    }
}
