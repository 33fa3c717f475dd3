/*
 * Walks the sign-up flow of the login activity against the stub back end and checks both the
 * screens reached and the registration records the stub holds. registrations and code are read
 * afresh from the stub's data on each access, so they reflect the server's current state. answer
 * starts a new activity on each call, answers the employer question and, only for the matching
 * employer, the employee step. sendCode and verify then carry the flow through the send dialog and
 * the code entry, and navigation is checked through the nav controller's current destination.
 */
package com.garvemex.fismobile.fragment.signup

import analytics.AnalyticsEvent
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityLogin
import com.garvemex.fismobile.view.ConfirmationCodeEditView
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
import org.robolectric.shadows.ShadowToast
import testsupport.StubBackend
import testsupport.idle
import testsupport.waitFor

/** The sign-up from the landing screen: employer, employee answers, the code's sending and check, and the way out. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityLogin

    @Suppress("UNCHECKED_CAST")
    private val registrations get() = (backend.server.data()["signup"] as Map<String, List<Map<String, Any?>>>).getValue("registrations")
    /**
     * single() throws unless exactly one registration exists; the code itself may be null before
     * one is issued.
     */
    private val code get() = registrations.single()["code"] as String?
    private fun at(id: Int) = activity.navController.currentDestination?.id == id
    private fun click(id: Int) = activity.requireViewById<View>(id).performClick().also { idle() }
    private fun type(id: Int, text: String) = activity.requireViewById<EditText>(id).setText(text)
    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
    private val dialog get() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    /**
     * Presses a button of the latest alert dialog, such as BUTTON_POSITIVE to confirm sending.
     */
    private fun choose(button: Int) = dialog.getButton(button).performClick().also { idle() }

    /** Landing, the employer question answered with [employer], and the employee's answers. */
    private fun answer(employer: String = "acme", lastName: String = "smith") {
        // A new activity on every call, so a second answer() starts again from the landing screen.
        activity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        click(R.id.create_account_button)
        type(R.id.sign_up_question_input, employer)
        click(R.id.sign_up_question_done)
        waitFor { text(R.id.employer_text).isNotEmpty() }
        // Only the matching employer gets past this step; any other answer stops at the no-match
        // message, which the caller checks.
        if (employer != "acme") return
        // Continue stays disabled until the check box label is tapped.
        assertFalse(activity.requireViewById<View>(R.id.continue_button).isEnabled)
        click(R.id.check_box_label)
        click(R.id.continue_button)
        assertEquals("Acme Manufacturing", text(R.id.employer_text))
        type(R.id.employee_id_input, "E-5001")
        type(R.id.last_name_input, lastName)
        click(R.id.submit_button)
        // Where submit leads depends on whether the record matched, so the wait is only for
        // leaving the employee step.
        waitFor { !at(R.id.sign_up_employee_fragment) }
    }

    /** Sends the code from the verification screen's dialog. */
    private fun sendCode() {
        assertEquals("To verify it is you, we will send a code to a***@example.com.", text(R.id.email_text))
        click(R.id.send_button)
        choose(DialogInterface.BUTTON_POSITIVE)
        waitFor { at(R.id.sign_up_verification_confirmation_fragment) }
    }

    private fun verify(code: String) {
        activity.requireViewById<ConfirmationCodeEditView>(R.id.code_view).input.setText(code)
        click(R.id.verify_button)
    }

    @Test
    fun anEmployeeSignsUpFromTheLandingScreenWithTheCodeSent() {
        answer()
        sendCode()
        click(R.id.continue_button)
        verify(code!!)
        waitFor { at(R.id.sign_in_fragment) }
        assertEquals(true, registrations.single()["verified"])
        assertEquals(activity.getString(R.string.sign_up_complete), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aResentCodeIsAskedForAndAWrongCodeEndsTheRegistrationUntilANewOneIsSent() {
        answer()
        sendCode()
        val first = code
        click(R.id.resend_button)
        waitFor { code != first && dialog.isShowing }
        choose(DialogInterface.BUTTON_POSITIVE)
        waitFor { at(R.id.sign_up_confirmation_fragment) }
        // Picks a code that must differ from the issued one: if the code is 000000 it sends
        // 111111, otherwise it sends 000000.
        verify(if (code == "000000") "111111" else "000000")
        // A wrong code deletes the registration and turns the verify button into a request for a
        // new code.
        waitFor { registrations.isEmpty() && activity.requireViewById<Button>(R.id.verify_button).text == "Send a new code" }
        assertEquals("The code is not valid. Ask for a new code.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        click(R.id.verify_button)
        waitFor { registrations.size == 1 && code != null }
        // Entry of the new code starts from an empty input.
        assertEquals("", activity.requireViewById<ConfirmationCodeEditView>(R.id.code_view).input.text.toString())
        verify(code!!)
        waitFor { at(R.id.sign_in_fragment) }
    }

    @Test
    fun withoutAMatchTheSignUpStopsAndBackReturnsWhereTheStepSays() {
        // No employer matches this answer, so answer() returns as soon as the employer text
        // appears.
        answer(employer = "initech")
        assertEquals("We could not find this employer.", text(R.id.employer_text))
        click(R.id.sign_up_question_answer)
        type(R.id.sign_up_question_input, "acme")
        click(R.id.sign_up_question_done)
        waitFor { text(R.id.employer_text) == "Employer: Acme Manufacturing" }

        // Starts again from landing; with this last name no employment record is found.
        answer(lastName = "jones")
        assertTrue(at(R.id.unable_to_register_fragment))
        assertEquals("We could not find your employment record.", text(R.id.message_text))
        click(R.id.back_button)
        assertTrue(at(R.id.sign_up_employee_fragment))

        type(R.id.last_name_input, "smith")
        click(R.id.submit_button)
        waitFor { at(R.id.sign_up_verification_fragment) }
        click(R.id.send_button)
        // Declining to send the code also ends on the unable-to-register screen, and from there
        // back leads to the sign-up start rather than to the employee step.
        choose(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(at(R.id.unable_to_register_fragment))
        click(R.id.phone_text)
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        assertEquals(AnalyticsEvent.PHONE_CALL, activity.analytics.logged.last().first)
        click(R.id.back_button)
        assertTrue(at(R.id.sign_up_fragment))
    }
}
