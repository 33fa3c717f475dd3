/*
 * Sends the two deposit amounts the user typed to the participant's bank accounts returned for the
 * "PENDING" argument, and reports the result through an observer bound to this fragment. The work
 * runs in the view model's scope, so a view rebuilt mid-request does not stop it. The hsa state's
 * loading, finished and error callbacks drive the host's spinner and error handling.
 */
package com.garvemex.fismobile.fragment.profile

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.profile.ParticipantHsaViewModel
import app.profile.ProfileViewModel
import app.profile.dependents.AccountValidationFragmentArgs
import app.profile.dependents.AccountValidationObserver
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.profile.BankAccount
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.requireBaseFragment
import util.suspendCall

/** Confirms the two test deposits made to the participant's new bank account; then the screen goes back. */
class AccountValidationFragment : Fragment(R.layout.fragment_account_validation) {
    @JvmField val args = NavArgsLazy(AccountValidationFragmentArgs::class) { requireArguments() }
    private val viewModel: ParticipantHsaViewModel by viewModel()
    private val profile: ProfileViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireBaseFragment()
        // Index 0 is the first amount field and index 1 the second; the request body below depends
        // on this order.
        val amounts = listOf(R.id.first_amount, R.id.second_amount).map { view.requireViewById<EditText>(it) }
        view.requireViewById<View>(R.id.validate_button).setOnClickListener {
            // The provider, participant id and amounts are read at click time, so they are the
            // values current when the user taps.
            val provider = viewModel.hsaProvider
            // This is null when the profile request holds no value yet, and it is passed on as is.
            val participantId = profile.profileRequest.getValue()?.participantId
            val body = mapOf("amount1" to amounts[0].text.toString(), "amount2" to amounts[1].text.toString())
            viewModel.hsaState.loadInScope(viewModel.viewModelScope) {
                // Each returned account is validated in turn with the same two-amount body, and
                // each call is awaited before the next starts.
                suspendCall<List<BankAccount>> { provider.getBankAccounts(null, "PENDING", null, participantId, it) }.forEach { account ->
                    suspendCall<Any?> { provider.validateBankAccount(account.id, body, it) }
                }
            }
        }
        viewModel.hsaState.observe(viewLifecycleOwner, onSuccess = { AccountValidationObserver(this)(it) },
            onLoading = host::showSpinner, onFinished = host::hideSpinner, onError = host::handleError)
    }
}
