package com.garvemex.fismobile.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.activity.OnBackPressedCallback
import app.account.ui.LoginFragment
import app.account.ui.SignInRetryLambda
import app.camera.EventAdapter
import app.ui.listeners.ClickRouter
import app.ui.listeners.BaseFragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.signup.LoginActivityCallback
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import databinding.ActivityLoginBinding
import dialog.OptionsDialogFragment
import androidx.navigation.fragment.NavHostFragment

/**
 * The launcher: hosts the login graph in a [LoginFragment]. Back on a two-factor step offers to start over.
 */
class ActivityLogin : BaseFragment<ActivityLoginBinding>(R.layout.activity_login, R.xml.login_graph) {
    /** A navigation to run once signed in; dropped when the login starts over. */
    @JvmField var pendingNavigation: Any? = null

    /** The Play in-app update manager: the library's fake, which answers "no update" unless told otherwise. */
    @JvmField val appUpdateManager: Lazy<AppUpdateManager> = lazy { FakeAppUpdateManager(this) }

    /** The request code of the update flow. */
    @JvmField val updateRequestCode = 9001

    private val startOver = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            showDialog(OptionsDialogFragment.newInstance(getString(R.string.two_factor_cancel_question), null,
                arrayOf(getString(R.string.two_factor_keep), getString(R.string.two_factor_start_over)),
                OptionsDialogFragment.Orientation.HORIZONTAL, LoginActivityCallback(this@ActivityLogin, this@ActivityLogin)), true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, startOver)
        val back = requireViewById<View>(R.id.login_back_button).apply { setOnClickListener(ClickRouter(0, this@ActivityLogin)) }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            back.isVisible = destination.id != R.id.landing_fragment
            startOver.isEnabled = destination.id == R.id.two_factor_select_code_delivery_fragment ||
                destination.id == R.id.two_factor_login_enter_code_fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // The in-app update check: EventAdapter starts the update flow when one is available.
        appUpdateManager.value.appUpdateInfo.addOnSuccessListener(EventAdapter(0, this))
    }

    override fun createNavHost(graphId: Int): NavHostFragment =
        LoginFragment().apply { arguments = NavHostFragment.create(graphId).arguments }

    /** Signs in again with these credentials from the sign-in screen (after a two-factor step). */
    fun signIn(username: String, password: String?) {
        val login = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as LoginFragment
        login.signInViewModel.username.set(username)
        login.signInViewModel.password.set(password)
        SignInRetryLambda(login).invoke(null)
    }

    /** Opens the signed-in part of the app, through the onboarding steps for a user not yet onboarded. */
    fun openMain() {
        val login = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as LoginFragment
        val onboarded = login.signInViewModel.signInRequest.getValue()?.onboarded != false
        startActivity(Intent(this, if (onboarded) ActivityMain::class.java else ActivityOnboarding::class.java))
        finish()
    }

    companion object {
        /** Logs a step of the update check. */
        @JvmStatic
        fun logUpdate(message: String) {
            Log.i("ActivityLogin", message)
        }
    }
}
