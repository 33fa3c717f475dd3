/*
 * Shows the email the verification code will go to. Tapping send opens a two-option dialog asking
 * the user to confirm. The dialog is kept in the shared view model's verification state while the
 * view exists and is cleared in onDestroyView. Once the launcher succeeds, observeStep opens the
 * sent-code screen and pops back to sign-up.
 */
package com.garvemex.fismobile.fragment.signup

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import clicks.ClickDispatcher
import com.garvemex.fismobile.R
import dialog.OptionsDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireBaseFragment
import verification.VerificationCoroutine
import verification.VerificationViewModel

/** Tells where the verification code goes and sends it once the user agrees in a dialog. */
class SignUpVerificationFragment : Fragment(R.layout.sign_up_verification) {
    private val shared: VerificationViewModel by activityViewModel()

    fun viewModel() = shared

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = shared.registration?.email
        view.requireViewById<TextView>(R.id.email_text).text = getString(R.string.sign_up_code_destination, email)
        view.requireViewById<View>(R.id.send_button).setOnClickListener {
            val handler = SignUpVerificationHandler(this)
            val options = arrayOf(getString(R.string.sign_up_cannot_receive), getString(R.string.sign_up_send_code))
            val dialog = OptionsDialogFragment.newInstance(getString(R.string.sign_up_send_code_question, email), null, options,
                OptionsDialogFragment.Orientation.HORIZONTAL) { if (it == 0) ClickDispatcher(1, this).onClick(null) else handler.invoke(it) }
            shared.verification.dialog = dialog
            requireBaseFragment().showDialog(dialog, true)
        }
        // The send runs in the view model's viewModelScope, so it outlives this view, while this
        // observer is tied to the view's lifecycle.
        observeStep(shared.launcher) {
            requireBaseFragment().navigate(R.id.sign_up_verification_confirmation_fragment, null) { SignUpToVerificationConfirmationBuilder.INSTANCE(it) }
        }
    }

    override fun onDestroyView() {
        shared.verification.dialog = null
        super.onDestroyView()
    }

    /** Sends the code (VerificationClickAction). */
    fun proceed() = shared.launcher.launch(shared.viewModelScope, VerificationCoroutine(shared, null))
}
