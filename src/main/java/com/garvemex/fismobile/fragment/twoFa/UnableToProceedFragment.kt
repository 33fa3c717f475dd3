/*
 * Chooses how back leaves this screen from the host type and the passed back action.
 */
package com.garvemex.fismobile.fragment.twoFa

import util.host
import util.navigateUp
import com.garvemex.fismobile.activity.ActivityMain
import fragments.BackActionFragment

class UnableToProceedFragment : BackActionFragment() {

  override fun onBackPressed() {
    val main = host(this) as? ActivityMain

    // Navigate up when the host is not ActivityMain or the argument asks to close the fragment.
    if (main == null ||
      (arguments?.getSerializable("BACK_BUTTON_ACTION") as? BackActionFragment.BackButtonAction) ==
        BackActionFragment.BackButtonAction.CLOSE_FRAGMENT
    ) {
      navigateUp(this)
    } else {
      main.handleBack()
    }
  }
}
