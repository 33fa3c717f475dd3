/*
 * Base screen where the user picks SMS or e-mail for a two-factor code. Each of the two buttons
 * calls onVerificationTypeSelected with its type, and subclasses supply the login view model and
 * decide what the choice does.
 */
package mfa

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.profile.LoginViewModel
import com.garvemex.fismobile.R

/** The choice of the channel of a two-factor code: text message or e-mail. */
abstract class SelectFragmentBase : Fragment(R.layout.fragment_select_code_delivery) {
    abstract val viewModel: LoginViewModel

    abstract fun onVerificationTypeSelected(verificationType: VerificationType)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.sms_button).setOnClickListener { onVerificationTypeSelected(VerificationType.SMS) }
        view.requireViewById<View>(R.id.email_button).setOnClickListener { onVerificationTypeSelected(VerificationType.EMAIL) }
    }
}
