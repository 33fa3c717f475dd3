/*
 * Drives the code entry step of sign-in: continue goes to the next destination held by the
 * activity-scoped LoginViewModel, or signs in when none is set, and cancel goes back through the
 * back stack to the code delivery selection screen.
 */
package com.garvemex.fismobile.fragment.twoFa

import util.ObservableFieldExtensions.orEmpty
import util.host
import util.loginActivity
import util.popBackStackTo
import androidx.lifecycle.ViewModelStoreOwner
import util.resolveViewModel
import auth.SignInViewModel
import com.garvemex.fismobile.R
import mfa.TwoFactorBaseFragment
import app.profile.LoginViewModel

class EnterCodeLoginFragment : TwoFactorBaseFragment() {

  override val viewModel: LoginViewModel by lazy {
    resolveViewModel(LoginViewModel::class, { activity as ViewModelStoreOwner }, null)
  }

  private val loginViewModel: SignInViewModel by lazy {
    resolveViewModel(SignInViewModel::class, { activity as ViewModelStoreOwner }, null)
  }

  override fun onContinue() {
    val nextMilestoneDestinationId = viewModel.nextDestinationId

    if (nextMilestoneDestinationId != null) {
      host(this).navigate(nextMilestoneDestinationId)
    } else {
      // With no further step pending, sign-in runs with the stored username, made non-null by
      // orEmpty, and the stored password.
      loginActivity(this).signIn(
        orEmpty(loginViewModel.username),
        loginViewModel.password.get()
      )
    }
  }

  override fun onCancel() {
    super.onCancel()
    popBackStackTo(R.id.two_factor_select_code_delivery_fragment, this, true)
  }
}
