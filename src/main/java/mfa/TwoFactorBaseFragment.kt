package mfa

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.account.ui.LoginFragment
import app.profile.LoginViewModel
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.ConfirmationCodeEditView
import util.bindText
import util.host
import viewmodel.LoginCall

/**
 * The code step of a two-factor check: asks for a code by the chosen channel, takes the code and continues
 * ([onContinue]) once the server accepts it. In the login the bar's Continue sends the code; elsewhere the
 * screen's own Continue does.
 */
abstract class TwoFactorBaseFragment : Fragment(R.layout.fragment_two_factor) {
    abstract val viewModel: LoginViewModel

    open fun onContinue() {
    }

    open fun onCancel() {
        viewModel.verification.code.set("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = host(this)
        val accepted = viewModel.loginRequest.getValue()
        viewModel.loginRequest.observe(this, onSuccess = { if (it !== accepted) onContinue() },
            onError = { if (parentFragment !is LoginFragment) host.showError(it) })
        viewModel.launcher.observe(this, onError = { host.showError(it) })
        if (savedInstanceState == null) viewModel.request2FA()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.verificationType.value?.let { view.requireViewById<TextView>(R.id.code_message).setText(it.message) }
        view.requireViewById<ConfirmationCodeEditView>(R.id.code_view).input.bindText(viewModel.verification.code)
        view.requireViewById<View>(R.id.code_cancel_button).setOnClickListener { onCancel() }
        view.requireViewById<View>(R.id.code_continue_button).apply {
            isVisible = parentFragment !is LoginFragment
            setOnClickListener { viewModel.loginRequest.launch(viewModel.viewModelScope, LoginCall(viewModel, "", null)) }
        }
    }

    override fun onDestroy() {
        viewModel.challenge = null
        super.onDestroy()
    }
}
