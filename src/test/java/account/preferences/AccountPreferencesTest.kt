/*
 * Signs in through the stub backend and opens the account menu's preferences page, then drives it
 * through the views. The tests change the stub server's account data directly to set up cases.
 * They wait for the server-side flag values and the refreshed radio choices after each save.
 * Shared helpers find the current page fragments again, because paging can replace them.
 */
package account.preferences

import analytics.AnalyticsEvent
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.StubBackend
import testsupport.idle
import testsupport.menuPages
import testsupport.openAccountMenu
import testsupport.signIn
import testsupport.waitFor

/** The preferences page of the account menu: its auto-payment and auto-reimbursement pages; the rewards tracker. */
@RunWith(RobolectricTestRunner::class)
class AccountPreferencesTest {
    /**
     * Stub server whose data map the tests read and write as the backend's state.
     */
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain
    private lateinit var payment: AutoPaymentFragment
    private lateinit var reimbursement: AutoReimbursementFragment

    /**
     * The first account of user jdoe, as a live mutable map: a write here changes what the server
     * will return next.
     */
    @Suppress("UNCHECKED_CAST")
    private val account get() = (backend.server.data()["accounts"] as Map<String, List<MutableMap<String, Any?>>>).getValue("jdoe")[0]
    private val pay get() = payment.binding!!
    private val reimburse get() = reimbursement.binding!!

    /**
     * Flags are read as Number and then converted, so it does not matter which numeric type the
     * server stored.
     */
    private fun flags(key: String) = (account[key] as Number).toInt()

    private fun signIn() {
        activity = backend.signIn()
    }

    /** Opens the first account's menu on Preferences from the accounts screen and waits for both pages to load. */
    private fun openPreferences() {
        signIn()
        activity.openAccountMenu("Preferences")
        awaitPages()
    }

    /**
     * Polls until both pages are found and each radio group has a checked button (-1 means none).
     * The initialized check comes first, so the binding getters are not read before a page has
     * been captured.
     */
    private fun awaitPages() {
        waitFor {
            val pages = activity.menuPages()
            pages.filterIsInstance<AutoPaymentFragment>().firstOrNull()?.let { payment = it }
            pages.filterIsInstance<AutoReimbursementFragment>().firstOrNull()?.let { reimbursement = it }
            ::reimbursement.isInitialized && pay.radioGroup.checkedRadioButtonId != -1 && reimburse.radioGroup.checkedRadioButtonId != -1
        }
    }

    @Test
    fun eachPageShowsItsFlagAndBackLeavesTheMenu() {
        // The flag is set before the pages load. With 3, the test expects option one checked on
        // the payment page and option two on the reimbursement page.
        account["internalFlexAcctOptions"] = 3
        openPreferences()
        assertEquals("Preferences", activity.requireViewById<TextView>(R.id.account_menu_title).text)
        assertTrue(pay.optionOneButton.isChecked)
        assertTrue(reimburse.optionTwoButton.isChecked)
        pay.backButton.performClick()
        idle()
        assertEquals(R.id.accounts_fragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun aPageLeftFarBehindLoadsAndSavesAgainWhenPagedBackTo() {
        openPreferences()
        activity.requireViewById<View>(R.id.account_menu_title).performClick()
        idle()
        // Tapping the title and then stepping forward five times moves the menu away from this
        // page. The test then expects to be back on Preferences, with new page instances that must
        // be found again.
        repeat(5) { activity.requireViewById<View>(R.id.account_menu_next).performClick(); idle() }
        awaitPages()
        assertEquals("Preferences", activity.requireViewById<TextView>(R.id.account_menu_title).text)
        pay.optionTwoButton.performClick()
        pay.saveButton.performClick()
        // A save from the re-created page still reaches the server: option two on the payment page
        // gives mccFlags 1.
        waitFor { flags("mccFlags") == 1 }
    }

    @Test
    fun autoPaymentSaveSendsTheChoiceAndRefreshesBothPages() {
        openPreferences()
        pay.optionTwoButton.performClick()
        // The server's reimbursement flag changes before the save. Reimbursement option two can
        // then only appear if the save refreshes both pages from the server.
        account["internalFlexAcctOptions"] = 3
        pay.saveButton.performClick()
        waitFor { flags("mccFlags") == 1 && reimburse.optionTwoButton.isChecked && pay.optionTwoButton.isChecked }
        pay.optionOneButton.performClick()
        pay.saveButton.performClick()
        // Switching back to option one and saving gives mccFlags 5.
        waitFor { flags("mccFlags") == 5 }
    }

    @Test
    fun autoReimbursementSaveSendsTheChoiceAndRefreshesBothPages() {
        openPreferences()
        assertTrue(reimburse.optionOneButton.isChecked)
        reimburse.optionTwoButton.performClick()
        // mccFlags 0 on the server is the value under which the refreshed payment page is expected
        // to show option two.
        account["mccFlags"] = 0
        reimburse.saveButton.performClick()
        waitFor { flags("internalFlexAcctOptions") == 3 && pay.optionTwoButton.isChecked && reimburse.optionTwoButton.isChecked }
    }

    @Test
    fun theCheckedOptionIsBoldInThePrimaryColourAndTheOthersPlainGray() {
        openPreferences()
        val primary = ContextCompat.getColor(activity, R.color.primary)
        val gray = ContextCompat.getColor(activity, R.color.text_gray)
        // Pairs whether the button is bold with its text colour, so that one comparison checks
        // both styles.
        fun look(button: RadioButton) = (button.typeface.style == Typeface.BOLD) to button.currentTextColor
        assertEquals(listOf(true to primary, false to gray), listOf(look(pay.optionOneButton), look(pay.optionTwoButton)))
        pay.optionTwoButton.performClick()
        assertEquals(listOf(false to gray, true to primary), listOf(look(pay.optionOneButton), look(pay.optionTwoButton)))
    }

    /** Opens the preferences page and waits for the tracker's entries. */
    private fun openTracker(): TrackerFragment {
        openPreferences()
        lateinit var tracker: TrackerFragment
        // The tracker counts as loaded only once its details list has exactly two entries.
        waitFor { activity.menuPages().filterIsInstance<TrackerFragment>().firstOrNull()?.also { tracker = it }?.binding?.detailsList?.childCount == 2 }
        return tracker
    }

    @Test
    fun rewardsAsksAndOnlyYesOpensTheSignOnAddress() {
        val reward = openTracker().requireView().requireViewById<View>(R.id.reward_button)
        // The first pass answers the dialog with No, the second with Yes. Only the second may
        // start an activity, which the final null check confirms.
        for (button in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            reward.performClick()
            idle()
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
            idle()
        }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://auth.benefits-portal.example/adfs/ls/IdpInitiatedSignOn.aspx"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theExpandedEntriesOfTheAccountAreChosenByATap() {
        val tracker = openTracker().binding!!
        // The entries start collapsed; the expand icon toggles them open and then closed again.
        assertFalse(tracker.detailsList.isShown)
        tracker.expandIcon.performClick()
        val entry = tracker.detailsList.getChildAt(1) as TextView
        assertEquals("Q2 2024: $40.50", entry.text)
        assertTrue(entry.isShown)
        entry.performClick()
        assertEquals("Q2 2024: $40.50", tracker.chosenInterval.text)
        tracker.expandIcon.performClick()
        assertFalse(tracker.detailsList.isShown)
    }

    @Test
    fun theTrackerLogsOnceWhenScrolledToTheBottom() {
        val tracker = openTracker()
        val scroll = tracker.requireView() as NestedScrollView
        // A 5000-pixel minimum height makes the content taller than the view, so it can scroll.
        scroll.getChildAt(0).minimumHeight = 5000
        scroll.requestLayout()
        idle()
        // The bottom is reached twice, at 5000 each time, with a scroll up to 4000 between. The
        // analytics event must still be logged only once.
        for (y in listOf(100, 5000, 4000, 5000)) scroll.scrollTo(0, y)
        assertTrue(tracker.l0)
        assertEquals(1, activity.analytics.logged.count { it.first == AnalyticsEvent.SCROLLED_TO_BOTTOM })
    }
}
