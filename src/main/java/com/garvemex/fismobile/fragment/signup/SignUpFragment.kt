/*
 * Asks for the employer's name and searches for it through the shared VerificationViewModel. Once
 * an employer is found and the user ticks the box, the user can continue to the employee step,
 * which pops back to this screen. A non-blank answer sets the view model's search flag to true,
 * and each emitted flag value launches an EmployerSearchAction in the lifecycle scope. show()
 * recomputes the employer text and the continue button. The file also holds observeStep, the
 * helper the sign-up screens use to follow a LoadableRequest with the base fragment's spinner.
 */
package com.garvemex.fismobile.fragment.signup

import app.profile.dependents.DependentClickDispatcher
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import databinding.SignUpBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.LoadableRequest
import util.bindText
import util.requireBaseFragment
import verification.VerificationViewModel

/** The first sign-up step: the employer question, then the confirmation that the user works there. */
class SignUpFragment : Fragment(R.layout.sign_up) {
    val verificationViewModel: VerificationViewModel by activityViewModel()
    /**
     * Set in onViewCreated and cleared in onDestroyView, so show() returns early whenever no view
     * exists.
     */
    @JvmField var binding: SignUpBinding? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, not the view, so emissions are followed for the
        // fragment's whole life, including while no view exists.
        verificationViewModel.search.observe(this) { enabled ->
            lifecycleScope.launch(block = EmployerSearchAction(enabled, this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = SignUpBinding(view).also { binding = it }
        binding.question.signUpQuestionInput.bindText(verificationViewModel.employerName)
        binding.question.onAnswer = { verificationViewModel.search.value = it.isNotBlank() }
        observeStep(verificationViewModel.employersRequest) { show() }
        binding.checkBoxLabel.setOnClickListener(DependentClickDispatcher(5, this))
        binding.checkBox.setOnCheckedChangeListener { _, _ -> show() }
        binding.continueButton.setOnClickListener {
            requireBaseFragment().navigate(R.id.sign_up_employee_fragment, null) { SignUpToEmployeeBuilder.INSTANCE(it) }
        }
        show()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun show() {
        val binding = binding ?: return
        val employer = verificationViewModel.employer
        binding.employerText.text = when {
            employer != null -> getString(R.string.sign_up_employer_found, employer.name)
            // With no employer set but a value held by the request, the no-employer text shows;
            // with neither, the text is cleared to null.
            verificationViewModel.employersRequest.getValue() != null -> getString(R.string.sign_up_no_employer)
            else -> null
        }
        // Continue needs both a found employer and a ticked box; for example, a found employer
        // with the box unticked leaves the button disabled.
        binding.continueButton.isEnabled = employer != null && binding.checkBox.isChecked
    }
}

/**
 * Follows [request] on a sign-up screen: the spinner while it runs, then [onSuccess] or [onError]; an answer
 * kept from an earlier visit (the view shown again) is not acted on.
 */
internal fun <T> Fragment.observeStep(
    request: LoadableRequest<T>,
    onError: (ApiException) -> Unit = { requireBaseFragment().showError(it) },
    onSuccess: (T) -> Unit
) = request.observe(viewLifecycleOwner,
    onSuccess = { if (isResumed) onSuccess(it) },
    onLoading = { requireBaseFragment().showSpinner() },
    onFinished = { requireBaseFragment().hideSpinner() },
    onError = { if (isResumed) onError(it) })
