/*
 * Runs the two-factor screens inside an already signed-in ActivityMain under Robolectric, with no
 * sign-in step. launch() adds a jdoe session to the stub backend's login data and gives the
 * Session the same token before the activity is built. The first test asks for an SMS code, types
 * the code the stub recorded, and expects to reach the destination set on the view model
 * beforehand. The second test checks that back on the unable-to-proceed screen follows its
 * BACK_BUTTON_ACTION argument.
 */
package com.garvemex.fismobile.activity

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import app.profile.LoginViewModel
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.view.ConfirmationCodeEditView
import fragments.BackActionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubBackend

/** The two-factor steps inside the signed-in app: code entry before a protected screen, and unable to proceed. */
@RunWith(RobolectricTestRunner::class)
class ActivityMainTwoFactorTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    /**
     * Runs every task queued on the paused main looper, so navigation and click handlers settle
     * before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun at(id: Int) = activity.navController.currentDestination?.id == id
    private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { idle() }

    private fun launch() {
        @Suppress("UNCHECKED_CAST")
        (backend.server.data()["login"] as Map<String, MutableList<Any>>).getValue("sessions").add(mapOf("token" to "t1", "username" to "jdoe"))
        // Set before setup(), so the activity starts with a token that matches the session planted
        // just above.
        GlobalContext.get().get<Session>().token = "t1"
        activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
    }

    @Test
    fun acceptedCodeOpensTheNextDestination() {
        launch()
        val viewModel = activity.getViewModel<LoginViewModel>()
        // The code screens are expected to navigate here once the code is accepted.
        viewModel.nextDestinationId = R.id.home_fragment
        activity.navigate(R.id.two_factor_select_code_delivery_fragment)
        idle()
        activity.requireViewById<View>(R.id.sms_button).performClick()
        idle()
        // One deadline five seconds ahead. Both polling loops below share it, so together they get
        // five seconds, not five each.
        val end = System.currentTimeMillis() + 5000
        // The challenge appears only after the code request answers. Each turn sleeps 10 ms and
        // drains the looper, and the loop stops on the deadline without failing.
        while (viewModel.challenge == null && System.currentTimeMillis() < end) Thread.sleep(10).also { idle() }
        // The stub appends each challenge it issues, so the last entry is the code just sent by
        // SMS.
        @Suppress("UNCHECKED_CAST")
        val challenge = ((backend.server.data()["login"] as Map<String, List<Map<String, Any>>>).getValue("challenges")).last()
        activity.requireViewById<ConfirmationCodeEditView>(R.id.code_view).input.setText(challenge["code"] as String)
        activity.requireViewById<View>(R.id.code_continue_button).performClick()
        while (!at(R.id.home_fragment) && System.currentTimeMillis() < end) Thread.sleep(10).also { idle() }
        assertEquals(true, challenge["verified"])
        // getBackStackEntry throws when the destination is not on the back stack. A failure here
        // shows the code-delivery screen was popped on the way to home.
        assertTrue(runCatching { activity.navController.getBackStackEntry(R.id.two_factor_select_code_delivery_fragment) }.isFailure)
    }

    @Test
    fun unableToProceedGoesBackAsItsArgumentSays() {
        launch()
        activity.navigate(R.id.two_factor_select_code_delivery_fragment)
        // With CLOSE_FRAGMENT, back returns to the code-delivery screen. Without the argument, as
        // below, back lands on home.
        activity.navigate(R.id.two_factor_unable_proceed_action, bundleOf("BACK_BUTTON_ACTION" to BackActionFragment.BackButtonAction.CLOSE_FRAGMENT))
        idle()
        back()
        assertTrue(at(R.id.two_factor_select_code_delivery_fragment))
        activity.navigate(R.id.two_factor_unable_proceed_action)
        idle()
        back()
        assertTrue(at(R.id.home_fragment))
    }
}
