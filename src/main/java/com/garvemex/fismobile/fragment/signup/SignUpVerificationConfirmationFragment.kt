/*
 * Tells the user the code was sent to the registration's email. Two buttons go on from here: the
 * continue button and the resend button, each wired through a click dispatcher. observeStep
 * follows the shared view model's launcher, and when a resend succeeds, an OK dialog names the
 * address again.
 */
package com.garvemex.fismobile.fragment.signup

import app.profile.dependents.DependentClickDispatcher
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import clicks.ClickDispatcher
import com.garvemex.fismobile.R
import dialog.OptionsDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireBaseFragment
import verification.VerificationViewModel

/** The code was sent: go on to enter it, or have a new one sent. */
class SignUpVerificationConfirmationFragment : Fragment(R.layout.sign_up_verification_confirmation) {
    private val shared: VerificationViewModel by activityViewModel()

    fun viewModel() = shared

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.email_text).text = getString(R.string.sign_up_code_sent, shared.registration?.email)
        view.requireViewById<View>(R.id.continue_button).setOnClickListener(DependentClickDispatcher(6, this))
        view.requireViewById<View>(R.id.resend_button).setOnClickListener(ClickDispatcher(0, this))
        observeStep(shared.launcher) {
            requireBaseFragment().showDialog(OptionsDialogFragment.newInstance(getString(R.string.sign_up_code_resent, shared.registration?.email),
                null, arrayOf(getString(android.R.string.ok)), OptionsDialogFragment.Orientation.HORIZONTAL,
                SignUpVerificationConfirmationHandler(this)), true)
        }
    }

    /**
     * Opens the code entry and pops back to the sign-up screen but keeps it, so back from the code
     * entry returns to sign-up.
     */
    fun proceed() = requireBaseFragment().navigate(R.id.sign_up_confirmation_fragment, null) { SignUpToConfirmationBuilder.INSTANCE(it) }
}
