/*
 * Wires the landing screen's four controls. Sign-in goes through FragmentClickListener with
 * SIGN_IN. Create account and check eligibility navigate straight to their destinations. The
 * language button goes through ClickRouter with code 16.
 */
package com.garvemex.fismobile.fragment.login

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import util.navigate

/**
 * The first screen of the login graph: sign in, create an account (the sign-up) or choose the language.
 */
class LandingFragment : Fragment(R.layout.fragment_landing) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.sign_in_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.SIGN_IN))
        view.requireViewById<View>(R.id.create_account_button).setOnClickListener { navigate(R.id.sign_up_fragment) }
        // The eligibility check is reachable before signing in. CheckEligibilityFragment offers
        // its own ways to sign in or sign up.
        view.requireViewById<View>(R.id.check_eligibility_link).setOnClickListener { navigate(R.id.check_eligibility_fragment) }
        view.requireViewById<View>(R.id.language_button).setOnClickListener(ClickRouter(16, this))
    }
}
