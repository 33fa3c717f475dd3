/*
 * Drives sign-in from the activity-scoped SignInViewModel, whose username and password are bound
 * to the two fields. onCreate subscribes to two outcomes. Each mfaRequired emission launches
 * SignInMfaFlowCoroutine. A sign-in error with code 423 sets the unlock flag and goes to
 * two-factor delivery selection; any other error shows a dialog whose OK pops back to sign-in.
 * Because these subscriptions sit in onCreate, they follow the fragment's lifecycle, not the
 * view's.
 */
package com.garvemex.fismobile.fragment.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.Toasts
import app.profile.LoginViewModel
import auth.SignInViewModel
import com.garvemex.fismobile.R
import dialog.OptionsDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.bindText
import util.navigate
import util.requireBaseFragment

/**
 * The credentials step (the login bar's Continue signs in). After each sign-in it leads on to the two-factor
 * flow the server asks for, and it shows the sign-in errors.
 */
class SignInFragment : Fragment(R.layout.fragment_sign_in) {
    val viewModel: SignInViewModel by activityViewModel()
    private val loginViewModel: LoginViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collector lives until the fragment is destroyed. Every emission gets its own child
        // coroutine, so a running flow does not block the next emission.
        lifecycleScope.launch {
            viewModel.mfaRequired.collect {
                @Suppress("UNCHECKED_CAST")
                launch(block = SignInMfaFlowCoroutine(this@SignInFragment, it, null) as suspend CoroutineScope.() -> Unit)
            }
        }
        // The error left from an earlier attempt is recorded before observing. The observer skips
        // that same object, so a replayed old error does not show again.
        val stale = viewModel.signInRequest.error.value
        viewModel.signInRequest.observe(this, onError = {
            if (it === stale) return@observe
            requireBaseFragment().hideLoading()
            if (it.code == 423) {
                Toasts.show(this, getString(R.string.account_locked))
                // The flag is set on the activity-scoped LoginViewModel before navigating, so it
                // is already set when the two-factor screens open.
                loginViewModel.unlock = true
                navigateToMfa()
            } else {
                // Every non-423 error shows its message with a single OK, and PopToSignInAction
                // pops back to this screen.
                showMessage(it.message, arrayOf(getString(android.R.string.ok)), PopToSignInAction(this))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shown again after a left two-factor step: the next Continue signs in anew.
        if (savedInstanceState == null) viewModel.reset()
        view.requireViewById<EditText>(R.id.username).bindText(viewModel.username)
        view.requireViewById<EditText>(R.id.password).bindText(viewModel.password)
        view.requireViewById<View>(R.id.forgot_username_link).setOnClickListener { navigate(R.id.forgot_username_fragment) }
    }

    fun navigateToPasswordRecoveryMfa() {
        // The options are Cancel and Recover, in that order. SignInAnalyzeCallback receives the
        // Int the dialog reports.
        showMessage(getString(R.string.password_recovery_required), arrayOf(getString(android.R.string.cancel), getString(R.string.recover)), SignInAnalyzeCallback(this))
    }

    fun navigateToMfa() {
        navigate(R.id.two_factor_select_code_delivery_fragment)
    }

    private fun showMessage(message: String?, options: Array<String>, callback: (Int) -> Any?) {
        // Every message here is shown in a horizontal dialog without a subtitle, with false as
        // showDialog's second argument.
        requireBaseFragment().showDialog(OptionsDialogFragment.newInstance(message, null, options, OptionsDialogFragment.Orientation.HORIZONTAL, callback), false)
    }

    companion object {
        const val initTrigger = 0
    }
}
