/*
 * Collects the employee id and last name into the shared VerificationViewModel and submits them
 * for registration. On creation it schedules a SignUpEmployeeRefreshAction, which fills in the
 * employer name once the fragment is started. observeStep follows registerRequest: success opens
 * the verification screen and pops back to the sign-up screen, which stays on the stack.
 */
package com.garvemex.fismobile.fragment.signup

import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garvemex.fismobile.R
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.bindText
import util.requireBaseFragment
import verification.VerificationViewModel

/** The employee step: the employee id and last name that the employer's records must match. */
class SignUpEmployeeFragment : Fragment(R.layout.sign_up_employee) {
    private val viewModel: VerificationViewModel by activityViewModel()

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The employer check is made here, once, at creation, so the started refresh runs only if
        // an employer was already set by then.
        lifecycleScope.launchWhenStarted(SignUpEmployeeRefreshAction(viewModel.employer != null, this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<EditText>(R.id.employee_id_input).bindText(viewModel.employeeId)
        view.requireViewById<EditText>(R.id.last_name_input).bindText(viewModel.lastName)
        view.requireViewById<View>(R.id.submit_button).setOnClickListener(ClickRouter(-1, this))
        // A 404 opens the unable-to-register screen and passes the error message under
        // MESSAGE_KEY, the key that screen reads back. Any other error stays on this screen as a
        // normal error.
        observeStep(viewModel.registerRequest, onError = {
            if (it.code == 404) requireBaseFragment().navigate(R.id.unable_to_register_fragment, bundleOf("MESSAGE_KEY" to it.message))
            else requireBaseFragment().showError(it)
        }) { requireBaseFragment().navigate(R.id.sign_up_verification_fragment, null) { SignUpToVerificationBuilder.INSTANCE(it) } }
    }

    /** Shows the employer the answers are checked against. */
    fun refresh() {
        requireView().requireViewById<TextView>(R.id.employer_text).text = viewModel.employer?.name
    }

    fun submit() = viewModel.submit()
}
