package com.garvemex.fismobile.fragment.opportunities

import accounts.AccountTypeUtils
import com.garvemex.fismobile.fragment.billpay.EditWithdrawalAccountFragment
import com.garvemex.fismobile.repository.model.profile.ProfileUser
import dialogs.DialogFactory
import feature.FeatureFlag
import util.navigateUp
import util.requireBaseFragment

/** The bank account form of the opportunities: a saved account that needs validation offers to validate it. */
class OpportunityWithdrawalAccountFragment : EditWithdrawalAccountFragment() {
    override fun onSaved(user: ProfileUser) {
        if (viewModel.featureFlags.enabled(FeatureFlag.DirectDepositBankAccountValidation) && AccountTypeUtils.requiresValidation(user)) {
            requireBaseFragment().showDialog(DialogFactory.bankAccountValidationDialog(requireContext(), WithdrawalAccountValidationCallback(this)), true)
        } else {
            navigateUp()
        }
    }
}
