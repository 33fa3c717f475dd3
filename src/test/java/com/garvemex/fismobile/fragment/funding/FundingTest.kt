/*
 * Tests the funding calculator, dependent contributions, eligible expenses, the high-yield option
 * and feedback against StubBackend. Most tests enter through profileButton, which signs in and
 * taps a profile button by its visible text. Assertions then read the displayed limit from
 * ContributionSummaryView or the stub server's funding map, using waitFor wherever the screen
 * updates after a server round trip.
 */
package com.garvemex.fismobile.fragment.funding

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent.COVERAGE_TYPE_CHANGED
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.contribution.ContributionSummaryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.StubBackend
import testsupport.idle
import testsupport.openAccountMenu
import testsupport.signIn
import testsupport.views
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class FundingTest {
    @get:Rule val backend = StubBackend()

    @Suppress("UNCHECKED_CAST")
    private val funding get() = backend.server.data()["funding"] as Map<String, Any?>

    private fun profileButton(title: String) = backend.signIn().also {
        it.requireViewById<View>(R.id.profile_button).performClick()
        idle()
        // Matches by exact button text across the whole window; first throws if no button carries
        // the title.
        views(it.window.decorView).first { v -> v is Button && v.text == title }.performClick()
        idle()
    }

    @Test
    fun calculatorCountsTheSelectedAccountsForSingleOrFamilyCoverage() {
        val activity = profileButton("Funding calculator")
        val summary = activity.requireViewById<ContributionSummaryView>(R.id.contribution_summary)
        // Waiting for the initial limit ensures the accounts have loaded before a checkbox is
        // tapped.
        waitFor { summary.amount.text.endsWith("$7,350.00") }
        // Toggling the second account checkbox drops the single-coverage limit to 4,150.
        views(activity.requireViewById(R.id.funding_accounts)).filterIsInstance<CheckBox>()[1].performClick()
        waitFor { summary.amount.text == "2024 contribution limit: $4,150.00" }
        summary.coverageSwitch.performClick()
        // Switching to family coverage doubles the limit here, from 4,150 to 8,300, without
        // another wait, and logs the coverage change with the value family.
        assertEquals("2024 contribution limit: $8,300.00", summary.amount.text)
        assertEquals("family", activity.analytics.logged.last { it.first == COVERAGE_TYPE_CHANGED }.second?.value)
    }

    @Test
    fun dependentAccountsCountTheMedicalOnesOnlyWithTheOption() {
        val activity = profileButton("Funding calculator")
        activity.requireViewById<View>(R.id.dependent_contributions).performClick()
        lateinit var list: RecyclerView
        // The list is captured inside the wait once it shows exactly one dependent account.
        waitFor { activity.findViewById<RecyclerView>(R.id.accounts_list)?.also { list = it }?.childCount == 1 }
        val summary = activity.requireViewById<ContributionSummaryView>(R.id.contribution_summary)
        (list.getChildAt(0) as CheckBox).performClick()
        activity.requireViewById<View>(R.id.update_button).performClick()
        // Checking that account and updating yields 3,200. Turning on the option and updating
        // again counts more accounts, the medical ones per the test name, and yields 7,350.
        waitFor { summary.amount.text == "2024 contribution limit: $3,200.00" }
        activity.requireViewById<CheckBox>(R.id.option_check_box).performClick()
        activity.requireViewById<View>(R.id.update_button).performClick()
        waitFor { summary.amount.text == "2024 contribution limit: $7,350.00" }
    }

    @Test
    fun eligibleExpensesCloseRemovesThem() {
        val activity = profileButton("Funding calculator")
        activity.requireViewById<View>(R.id.eligible_expenses_button).performClick()
        idle()
        activity.requireViewById<View>(R.id.close_button).performClick()
        idle()
        // After close, the expenses view is gone from the hierarchy, so findViewById returns null.
        assertEquals(null, activity.findViewById<View>(R.id.close_button))
    }

    @Test
    fun highYieldSwitchUpdatesTheAccountsOptIn() {
        val activity = backend.signIn()
        activity.openAccountMenu("High-yield option")
        lateinit var switch: Switch
        waitFor { activity.findViewById<Switch>(R.id.high_yield_switch)?.also { switch = it } != null }
        switch.performClick()
        // The switch writes an opt-in flag for the account to the server; the switch's checked
        // state is asserted once that write lands.
        waitFor { (funding["highYield"] as Map<*, *>)["HSA-1001"] == mapOf("optIn" to true) }
        assertTrue(switch.isChecked)
    }

    @Test
    fun feedbackIsMailedThroughSendGrid() {
        profileButton("Send feedback")
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        views(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText("Great app")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Sending feedback appends a mail to the server's list; its text ends with a label line
        // followed by what was typed.
        waitFor { (funding["mails"] as List<*>).isNotEmpty() }
        val mail = (funding["mails"] as List<*>)[0] as Map<*, *>
        assertTrue((mail["text"] as String).endsWith("Feedback:\nGreat app"))
    }
}
