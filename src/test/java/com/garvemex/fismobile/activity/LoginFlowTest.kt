/*
 * Drives ActivityLogin through sign-in under Robolectric. Each test edits the stub backend's login
 * data in place to pick a path: an SMS or email code, lock and unlock, unknown or recovery flows,
 * activation, profile confirmation or onboarding. signIn() builds a fresh activity and submits
 * jdoe with a password. enterCode() then picks a delivery channel, waits for the view model's
 * challenge and types the code the stub stored last. waitFor() polls between 10 ms sleeps that
 * drain the main looper, because backend replies arrive asynchronously, and it fails after five
 * seconds. Success is seen as ActivityMain being the next started activity.
 */
package com.garvemex.fismobile.activity

import analytics.AnalyticsEvent
import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.ui.LoginFragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.ConfirmationCodeEditView
import credentials.CredentialsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.StubBackend
import testsupport.typeBankAccount
import testsupport.views
import util.SecureStorage

/** The path from the launcher through sign-in and its two-factor, activation and profile steps. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityLogin

    /**
     * Live view of the stub's login tables. Tests set fields here before signing in to choose how
     * the server answers, and read them afterwards to see what the app sent.
     */
    @Suppress("UNCHECKED_CAST")
    private val data get() = backend.server.data()["login"] as Map<String, List<MutableMap<String, Any?>>>
    /**
     * Only the first stub user is read or changed by these tests.
     */
    private val user get() = data.getValue("users")[0]
    private val challenges get() = data.getValue("challenges")
    /**
     * The cast assumes a LoginFragment sits in nav_host_fragment, so this is only usable while the
     * login screens are showing.
     */
    private val loginViewModel get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as LoginFragment).loginViewModel

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            // The condition is tested before the deadline, so a condition that is already true
            // returns at once. A stuck one throws IllegalStateException with "timed out" after
            // five seconds.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }
    private fun at(id: Int) = activity.navController.currentDestination?.id == id
    private fun click(id: Int) = activity.requireViewById<View>(id).performClick().also { idle() }
    private fun type(id: Int, text: String) = activity.requireViewById<EditText>(id).setText(text)
    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
    private fun code(code: String) = activity.requireViewById<ConfirmationCodeEditView>(R.id.code_view).input.setText(code)
    /**
     * Takes the newest dialog of any kind; the cast fails if it is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * peek leaves the intent queued, so this check can be repeated inside waitFor without using it
     * up.
     */
    private fun mainOpened() = shadowOf(activity).peekNextStartedActivity()?.component?.className == ActivityMain::class.java.name

    /**
     * The default password is the one the stub accepts; tests that pass another one expect a
     * refusal.
     */
    private fun signIn(password: String = "Benefits2024") {
        activity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        // The landing screen comes first, and sign_in_button opens the form that holds the
        // username and password fields.
        click(R.id.sign_in_button)
        type(R.id.username, "jdoe")
        type(R.id.password, password)
        click(R.id.continue_button)
    }

    /** Signs in a user the stub marks as not yet onboarded, and starts the onboarding activity that opens. */
    private fun startOnboarding(): ActivityOnboarding {
        user["onboarded"] = false
        // With mfaFlow cleared, sign-in goes straight to the not-onboarded answer instead of
        // asking for a code.
        user["mfaFlow"] = null
        signIn()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent, and building ActivityOnboarding from it hands
        // over whatever the login screen put in it.
        return Robolectric.buildActivity(ActivityOnboarding::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    private fun enterCode(channel: Int) {
        waitFor { at(R.id.two_factor_select_code_delivery_fragment) }
        click(channel)
        waitFor { loginViewModel.challenge != null }
        // The last challenge is the one just sent through the chosen channel.
        code(challenges.last()["code"] as String)
        click(R.id.continue_button)
    }

    @Test
    fun smsCodeSignsInAndTheLoginIsRemembered() {
        signIn()
        enterCode(R.id.sms_button)
        waitFor { mainOpened() }
        assertEquals("SMS", challenges.last()["type"])
        // The login activity finishes once it has started ActivityMain.
        assertTrue(activity.isFinishing)
        activity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        click(R.id.sign_in_button)
        // A freshly built login activity prefills jdoe, which shows the username was stored after
        // the successful sign-in.
        assertEquals("jdoe", text(R.id.username))
    }

    @Test
    fun emptyCodeSendsANewCodeAndAWrongCodeIsRefused() {
        signIn()
        waitFor { at(R.id.two_factor_select_code_delivery_fragment) }
        click(R.id.email_button)
        waitFor { loginViewModel.challenge != null }
        val first = loginViewModel.challenge
        // Continuing with an empty code requests a new code instead of verifying. The challenge
        // object changes, and the stub then holds two EMAIL challenges.
        click(R.id.continue_button)
        waitFor { loginViewModel.challenge != first }
        assertEquals(listOf("EMAIL", "EMAIL"), challenges.map { it["type"] })
        code("x")
        click(R.id.continue_button)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The refused code leaves the user on the code screen, so after dismissing, the right code
        // can still be entered.
        assertEquals("The code is not valid.", shadowOf(dialog()).message)
        dialog().dismiss()
        code(challenges.last()["code"] as String)
        click(R.id.continue_button)
        waitFor { mainOpened() }
    }

    @Test
    fun wrongPasswordsLockTheAccountAndACodeUnlocksIt() {
        signIn("wrong")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("The username or password is incorrect.", shadowOf(dialog()).message)
        // The positive button closes the error and leaves "wrong" in the password field, so each
        // continue in the loop fails again.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        repeat(2) {
            click(R.id.continue_button)
            // The stub's count is compared as a Double. The first wrong try made 1.0, and the two
            // passes wait for 2.0 and then 3.0.
            waitFor { user["failures"] == it + 2.0 }
        }
        type(R.id.password, "Benefits2024")
        // Once locked, even the right password leads to the code screen, with the account_locked
        // toast shown.
        click(R.id.continue_button)
        waitFor { at(R.id.two_factor_select_code_delivery_fragment) }
        assertEquals(activity.getString(R.string.account_locked), ShadowToast.getTextOfLatestToast())
        enterCode(R.id.sms_button)
        waitFor { mainOpened() }
        // That code unlocks the account rather than only verifying the sign-in, and the failure
        // count is reset to 0.0.
        assertEquals("UNLOCK", challenges.last()["purpose"])
        assertEquals(0.0, user["failures"])
    }

    @Test
    fun unknownMfaFlowIsReported() {
        user["mfaFlow"] = "HARDWARE_KEY"
        signIn()
        waitFor { ShadowToast.getTextOfLatestToast() == "Unknown MFA flow" }
        // An unrecognised flow is reported by a toast and leaves the user on the sign-in form.
        assertTrue(at(R.id.sign_in_fragment))
    }

    @Test
    fun passwordRecoveryFlowSendsTheLink() {
        user["mfaFlow"] = "PASSWORD_RECOVERY"
        signIn()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The positive answer sends the recovery link and opens auth_fragment, whose back button
        // returns to the form.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        waitFor { user["passwordRecoverySent"] == true }
        assertTrue(at(R.id.auth_fragment))
        click(R.id.auth_back_button)
        assertTrue(at(R.id.sign_in_fragment))
    }

    @Test
    fun firstSignInActivatesTheAccount() {
        user["activated"] = false
        user["mfaFlow"] = null
        signIn()
        // login_message first asks for activation. Continue sends it by EMAIL, and a second
        // continue completes sign-in and activates the account.
        waitFor { text(R.id.login_message) == activity.getString(R.string.activation_required) }
        click(R.id.continue_button)
        waitFor { text(R.id.login_message) == activity.getString(R.string.activation_sent) }
        assertEquals("EMAIL", user["activationSent"])
        click(R.id.continue_button)
        waitFor { mainOpened() }
        assertEquals(true, user["activated"])
    }

    @Test
    fun profileIsConfirmedBeforeTheFirstUse() {
        user["profileConfirmed"] = false
        user["mfaFlow"] = null
        signIn()
        waitFor { at(R.id.profile_fragment) }
        // The terms link opens an info page, and back returns to the profile screen before
        // accepting.
        click(R.id.profile_terms_link)
        assertEquals(activity.getString(R.string.terms_text), text(R.id.info_text))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click(R.id.accept_button)
        waitFor { mainOpened() }
        assertEquals(true, user["profileConfirmed"])
    }

    @Test
    fun aUserNotYetOnboardedGoesThroughTheOnboardingStepsToTheMainScreen() {
        // The onboarding steps run in ActivityOnboarding, built from the intent the login activity
        // started, not in the login activity.
        val onboarding = startOnboarding()
        val steps = onboarding.navController
        fun tap(id: Int) = onboarding.requireViewById<View>(id).performClick().also { idle() }
        // Clicks the negative button of the latest alert; in these onboarding dialogs that is the
        // answer that moves the flow on.
        fun yes() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick().also { idle() }
        assertEquals(activity.getString(R.string.onboarding_direct_deposit_title), onboarding.requireViewById<TextView>(R.id.form_title).text)
        // Skip on direct deposit goes to the medicine cabinet, and flow_button there goes back to
        // direct deposit.
        tap(R.id.skip_button)
        assertEquals(R.id.onboarding_medicine_cabinet_fragment, steps.currentDestination?.id)
        tap(R.id.flow_button)
        assertEquals(R.id.onboarding_direct_deposit_fragment, steps.currentDestination?.id)
        // Skipping again returns to the medicine cabinet, and the test waits for its single
        // prescription row to load.
        tap(R.id.skip_button)
        waitFor { onboarding.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.prescriptions_list)?.childCount == 1 }
        tap(R.id.continue_button)
        yes()
        // The first time, the dialog's update_data_button is chosen, and the user stays on the
        // medicine cabinet step.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.update_data_button).performClick()
        idle()
        assertEquals(R.id.onboarding_medicine_cabinet_fragment, steps.currentDestination?.id)
        tap(R.id.continue_button)
        yes()
        // The second time, continue in the dialog finishes onboarding: the stub marks the user
        // onboarded, and ActivityMain is started.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.continue_button).performClick()
        waitFor { user["onboarded"] == true && shadowOf(onboarding).peekNextStartedActivity()?.component?.className == ActivityMain::class.java.name }
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun aBankAccountSavedInOnboardingIsValidatedThereAndOnboardingGoesOn() {
        val onboarding = startOnboarding()
        fun type(id: Int, text: String) = onboarding.requireViewById<EditText>(id).setText(text)
        onboarding.typeBankAccount()
        onboarding.requireViewById<View>(R.id.submit_button).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val question = ShadowAlertDialog.getLatestAlertDialog()
        // The positive answer leads on to the two amount fields typed below.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        type(R.id.first_amount, "0.12")
        type(R.id.second_amount, "0.34")
        onboarding.requireViewById<View>(R.id.validate_button).performClick()
        @Suppress("UNCHECKED_CAST")
        val profile = (backend.server.data()["profile"] as Map<String, Map<String, Map<String, Any?>>>).getValue("users").getValue("jdoe")
        // Waits for both the stub's saved bank account to be marked validated and the flow to
        // reach the medicine cabinet.
        waitFor { (profile["bankAccount"] as Map<*, *>)["validated"] == true && onboarding.navController.currentDestination?.id == R.id.onboarding_medicine_cabinet_fragment }
        // The question is still the latest alert and is now hidden, so validating opened no new
        // alert.
        assertTrue(question === ShadowAlertDialog.getLatestAlertDialog() && !question.isShowing)
    }

    @Test
    fun anUnknownTwoFactorFlowStartsTheSignInOver() {
        user["mfaFlow"] = "VOICE_LOGIN"
        signIn()
        waitFor { ShadowToast.getTextOfLatestToast() == "Unknown MFA flow" }
        // After the unknown-flow toast the form is still filled. Switching the stub to
        // CREDENTIALS_LOGIN and pressing continue retries and reaches the code screen.
        user["mfaFlow"] = "CREDENTIALS_LOGIN"
        click(R.id.continue_button)
        enterCode(R.id.sms_button)
        waitFor { mainOpened() }
    }

    @Test
    fun barLinksOpenTheirPages() {
        activity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        // The bar's back button is hidden on the landing screen and only shows once the form is
        // open.
        assertFalse(activity.requireViewById<View>(R.id.login_back_button).isShown)
        click(R.id.sign_in_button)
        click(R.id.login_back_button)
        assertTrue(at(R.id.landing_fragment))
        click(R.id.contact_link)
        assertEquals(activity.getString(R.string.contact_us_text), text(R.id.info_text))
        click(R.id.privacy_link)
        assertEquals(activity.getString(R.string.privacy), text(R.id.info_title))
        click(R.id.problems_link)
        assertEquals(activity.getString(R.string.support_phone), text(R.id.phone_text))
        click(R.id.phone_text)
        // Tapping the number starts an intent with a tel: URI for the support number, and the
        // activity's analytics records PHONE_CALL as its last event.
        assertEquals("tel:" + activity.getString(R.string.support_phone), shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(AnalyticsEvent.PHONE_CALL, activity.analytics.logged.last().first)
    }

    @Test
    fun forgottenUsernameIsSent() {
        activity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        click(R.id.sign_in_button)
        click(R.id.forgot_username_link)
        type(R.id.email, "jdoe@example.com")
        click(R.id.send_button)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(true, user["usernameReminderSent"])
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(at(R.id.sign_in_fragment))
    }

    @Test
    fun languageSheetShowsTheLandingScreenInTheChosenLanguage() {
        val controller = Robolectric.buildActivity(ActivityLogin::class.java).setup()
        activity = controller.get()
        click(R.id.language_button)
        // Picks item 1 in the language sheet. The activity is read again from the controller after
        // idling, to reach the instance it now holds.
        shadowOf(dialog()).clickOnItem(1)
        idle()
        activity = controller.get()
        assertEquals("Iniciar sesión", text(R.id.sign_in_button))
    }

    @Test
    fun leftTwoFactorStepsSignInAsOnAFirstTry() {
        user["mfaFlow"] = "PASSWORD_RECOVERY"
        signIn()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The negative answer declines the recovery link, and the stub is then switched so the
        // retry uses the credentials flow.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        user["mfaFlow"] = "CREDENTIALS_LOGIN"
        idle()
        click(R.id.continue_button)
        waitFor { at(R.id.two_factor_select_code_delivery_fragment) }
        click(R.id.sms_button)
        waitFor { loginViewModel.challenge != null }
        // Cancelling on the code screen, even after a code was sent, goes straight back to the
        // sign-in form.
        click(R.id.code_cancel_button)
        assertTrue(at(R.id.sign_in_fragment))
        click(R.id.continue_button)
        enterCode(R.id.sms_button)
        waitFor { mainOpened() }
    }

    @Test
    fun loginSettingsKeepTheSignedInUsersPassword() {
        signIn()
        enterCode(R.id.sms_button)
        waitFor { mainOpened() }
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        main.requireViewById<View>(R.id.profile_button).performClick()
        idle()
        fun save(password: String?) {
            // Finds the login settings entry among the profile actions by its text, not by its
            // position.
            views(main.requireViewById(R.id.profile_actions)).first { (it as? TextView)?.text == main.getString(R.string.profile_login_settings) }.performClick()
            idle()
            // The credentials sheet is taken as the newest child fragment of the main screen's
            // current fragment.
            val sheet = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as CredentialsFragment
            password?.let { sheet.requireView().requireViewById<EditText>(R.id.credentials_password).setText(it) }
            sheet.requireView().requireViewById<View>(R.id.credentials_save).performClick()
            idle()
            assertEquals(R.id.profile_menu_fragment, main.navController.currentDestination?.id)
            // Each save returns to the profile menu and ends with a permission request under code
            // 801.
            assertEquals(801, shadowOf(main).lastRequestedPermission.requestCode)
        }
        save(null)
        // Saving without typing stores an empty password under credentials_jdoe.
        assertEquals("", SecureStorage.get("credentials_jdoe"))
        save("Touch2024")
        assertEquals("Touch2024", SecureStorage.get("credentials_jdoe"))
        // The permission request asks for USE_BIOMETRIC and nothing else.
        assertEquals(Manifest.permission.USE_BIOMETRIC, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun backOnATwoFactorStepCanStartOver() {
        signIn()
        waitFor { at(R.id.two_factor_select_code_delivery_fragment) }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back on the code screen opens a confirmation; its positive button drops the sign-in and
        // returns to the landing screen.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(at(R.id.landing_fragment))
    }
}
