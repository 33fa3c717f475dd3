package com.garvemex.fismobile.fragment.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.profile.AccountFormViewModel
import app.profile.ProfileViewModel
import app.profile.ReimbursementUpdateJob
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.reimbursement.ReimbursementMethod
import com.garvemex.fismobile.view.GridSelectableView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import permissions.Permission
import util.requireBaseFragment
import util.resolveViewModel

/**
 * The choice of the reimbursement method: direct deposit goes on to its bank account form, another method is
 * saved at once; either way the edit profile screen shows the result.
 */
class ReimbursementMethodFragment : Fragment(R.layout.fragment_reimbursement_method) {
    val viewModel by lazy {
        resolveViewModel(AccountFormViewModel::class, { ReimbursementMethodGraphLookup(this)() as ViewModelStoreOwner }, null)
    }
    private val profile: ProfileViewModel by activityViewModel()
    val permissions get() = profile.permissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) profile.profileRequest.getValue()?.let { viewModel.populateForm(it, resources.getStringArray(R.array.states)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireBaseFragment()
        view.requireViewById<GridSelectableView>(R.id.reimbursement_methods).setItems(listOf(ReimbursementMethod.DIRECT_DEPOSIT, ReimbursementMethod.CHECK).map {
            GridSelectableView.GridSelectionItem(getString(it.label), it, it == viewModel.formState.reimbursementMethod)
                .apply { callback = ReimbursementMethodSelectionHandler(this@ReimbursementMethodFragment, this) }
        })
        view.requireViewById<View>(R.id.continue_button).setOnClickListener { proceed() }
        viewModel.profileUser.observe(viewLifecycleOwner, onSuccess = { findNavController().popBackStack(R.id.edit_profile_fragment, false) },
            onLoading = host::showSpinner, onFinished = host::hideSpinner, onError = host::handleError)
    }

    /** Direct deposit opens its account form for those allowed to see and change it; another method is saved. */
    private fun proceed() {
        val method = viewModel.formState.reimbursementMethod ?: return
        when {
            method != ReimbursementMethod.DIRECT_DEPOSIT ->
                viewModel.profileUser.launch(viewModel.viewModelScope, ReimbursementUpdateJob(viewModel, null))
            permissions.has(Permission.UpdateDirectDepositInfo) && permissions.has(Permission.ViewDirectDepositInfo) ->
                requireBaseFragment().navigate(R.id.edit_withdrawal_account_action)
            else -> requireBaseFragment().showError(R.string.edit_profile_reimb_method_direct_deposit_error)
        }
    }

    companion object {
        @JvmStatic
        fun handleSelection(fragment: ReimbursementMethodFragment, selection: GridSelectableView.GridSelectionItem) =
            fragment.viewModel.formState.run {
                reimbursementMethod = selection.value as ReimbursementMethod
                notifyPropertyChanged(59)
            }
    }
}
