/*
 * Offers direct deposit and check as a grid selection, with the form's current method preselected,
 * and writes a choice straight into the form. The form view model comes from an owner found
 * through ReimbursementMethodGraphLookup, so the other screens of that graph share it. When its
 * profileUser request succeeds, the back stack pops down to the edit profile screen, which stays
 * on the stack.
 */
package com.garvemex.fismobile.fragment.profile

import app.profile.dependents.DependentClickDispatcher
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import app.profile.AccountFormViewModel
import app.profile.ProfileViewModel
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.reimbursement.ReimbursementMethod
import com.garvemex.fismobile.view.GridSelectableView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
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
        // The form is filled from the loaded profile only on first creation, so a restored screen
        // keeps the user's pick. Nothing happens if the profile holds no value yet.
        if (savedInstanceState == null) profile.profileRequest.getValue()?.let { viewModel.populateForm(it, resources.getStringArray(R.array.states)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireBaseFragment()
        // Only these two methods appear; if the form holds another method, no item starts
        // selected.
        view.requireViewById<GridSelectableView>(R.id.reimbursement_methods).setItems(listOf(ReimbursementMethod.DIRECT_DEPOSIT, ReimbursementMethod.CHECK).map {
            GridSelectableView.GridSelectionItem(getString(it.label), it, it == viewModel.formState.reimbursementMethod)
                .apply { callback = ReimbursementMethodSelectionHandler(this@ReimbursementMethodFragment, this) }
        })
        view.requireViewById<View>(R.id.continue_button).setOnClickListener(DependentClickDispatcher(3, this))
        // `false` keeps edit_profile_fragment on the stack and removes only the screens above it.
        viewModel.profileUser.observe(viewLifecycleOwner, onSuccess = { findNavController().popBackStack(R.id.edit_profile_fragment, false) },
            onLoading = host::showSpinner, onFinished = host::hideSpinner, onError = host::handleError)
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
