/*
 * Lets the user pick how the verification code is sent and stores the choice in the
 * activity-scoped LoginViewModel, which the enter-code screen reached next reads.
 */
package com.garvemex.fismobile.fragment.twoFa

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import util.resolveViewModel
import mfa.VerificationType
import com.garvemex.fismobile.R
import mfa.SelectFragmentBase
import app.profile.LoginViewModel

class SelectCodeDeliveryFragment : SelectFragmentBase() {
  override val viewModel: LoginViewModel by lazy {
    resolveViewModel(LoginViewModel::class, { activity as ViewModelStoreOwner }, null)
  }

  override fun onVerificationTypeSelected(verificationType: VerificationType) {
    // Only SMS and email are accepted; any other type throws IllegalArgumentException before
    // anything is stored.
    require(verificationType in listOf(VerificationType.SMS, VerificationType.EMAIL)) {
      "Invalid VerificationType $verificationType"
    }

    viewModel.verificationType.value = verificationType
    findNavController().navigate(R.id.two_factor_enter_code_action)
  }
}
