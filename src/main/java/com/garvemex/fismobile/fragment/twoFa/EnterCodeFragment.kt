package com.garvemex.fismobile.fragment.twoFa

import util.host
import util.popBackStackTo
import androidx.lifecycle.ViewModelStoreOwner
import util.resolveViewModel
import com.garvemex.fismobile.R
import mfa.TwoFactorBaseFragment
import app.profile.LoginViewModel

class EnterCodeFragment : TwoFactorBaseFragment() {
  override val viewModel: LoginViewModel by lazy {
    resolveViewModel(LoginViewModel::class, { activity as ViewModelStoreOwner }, null)
  }

  /**
   * Cleared before navigating, so only the first continue after keepCodeDeliveryScreen is set skips removing the
   * selection screen from the back stack.
   */
  override fun onContinue() {
    // With no next destination, continuing does nothing.
    val nextMilestoneDestinationId = viewModel.nextDestinationId?.toInt() ?: return
    if (viewModel.keepCodeDeliveryScreen) {
      viewModel.keepCodeDeliveryScreen = false
      host(this).navigate(nextMilestoneDestinationId)
    } else {
      host(this).navigate(
        nextMilestoneDestinationId,
        navOptionsBuilder = { builder ->
          // Leave the code delivery selection screen off the back stack
          builder.setPopUpTo(R.id.two_factor_select_code_delivery_fragment, true, false)
        }
      )
    }
  }

  override fun onCancel() {
    super.onCancel()
    popBackStackTo(R.id.two_factor_select_code_delivery_fragment, this, true)
  }
}
