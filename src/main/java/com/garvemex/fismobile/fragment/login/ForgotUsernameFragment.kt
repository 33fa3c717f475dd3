/*
 * Asks the user service to send a username reminder for the entered e-mail address. The send
 * button shows the host's loading overlay and calls remindUsername in the fragment's lifecycle
 * scope. On success it hides the overlay and shows a one-button dialog whose option runs
 * ForgotUsernameBackAction. An ApiException goes to the host's error display.
 */
package com.garvemex.fismobile.fragment.login

import app.click.FragmentClickListener
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.api.service.ApiUserService
import dialog.OptionsDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import util.requireBaseFragment

/** Sends the username to the e-mail address of the account; the confirmation leads back. */
class ForgotUsernameFragment : Fragment(R.layout.fragment_forgot_username) {
    private val users: ApiUserService by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = view.requireViewById<EditText>(R.id.email)
        // The login-problems link goes through FragmentClickListener with the FORGOT_USERNAME
        // code.
        view.requireViewById<View>(R.id.login_problems_link).setOnClickListener(FragmentClickListener(this, FragmentClickListener.FORGOT_USERNAME))
        view.requireViewById<View>(R.id.send_button).setOnClickListener {
            // The host is looked up at click time and captured, so the coroutine uses the same
            // host for the overlay, the dialog and the error.
            val host = requireBaseFragment()
            host.showLoading()
            lifecycleScope.launch {
                try {
                    // The address is sent exactly as typed, under the key "email", without any
                    // check in this fragment.
                    users.remindUsername(mapOf("email" to email.text.toString()))
                    host.hideLoading()
                    host.showDialog(OptionsDialogFragment.newInstance(getString(R.string.username_sent), null,
                        arrayOf(getString(android.R.string.ok)), OptionsDialogFragment.Orientation.HORIZONTAL, ForgotUsernameBackAction(this@ForgotUsernameFragment)), false)
                } catch (e: ApiException) {
                    // Only ApiException is handled here.
                    host.showError(e)
                }
            }
        }
    }
}
