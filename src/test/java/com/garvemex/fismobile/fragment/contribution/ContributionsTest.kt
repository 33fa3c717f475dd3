/*
 * Drives the contribution flow end to end against StubBackend. open signs in, waits for the
 * contribution history, then enters the make-contribution screen; date and click then steer the
 * nested navigation screens. screen resolves the fragment shown inside the inner nav host on every
 * read, so v and at act on whatever screen is current. data reads the server's stored
 * contributions, which tests assert on and also edit before open so that the loaded bounds reflect
 * the change.
 */
package com.garvemex.fismobile.fragment.contribution

import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.fragment.billpay.WithdrawalAccountFragment
import dates.DateFormats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.threeten.bp.LocalDate
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.*

@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class ContributionsTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain
    // The inner maps are mutable, so dateRules can rewrite a bound before the screen fetches the
    // bounds.
    val data get() = (backend.server.data()["contributions"] as Map<*, *>)["jdoe"] as Map<String, MutableMap<String, Any?>>
    val screen get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
    fun <V : View> v(id: Int) = screen!!.requireView().requireViewById<V>(id)
    // A screen counts as reached only once its view exists, so v calls after at cannot hit a
    // fragment that is still being created.
    private inline fun <reified F> at() = waitFor { screen is F && screen?.view != null }
    // Idling after the click flushes queued main-thread work such as navigation before the next
    // view lookup.
    fun click(id: Int) = v<View>(id).performClick().also { idle() }
    val dialog get() = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
    val error get() = dialog.message.toString()

    fun open() {
        activity = backend.signIn()
        activity.openAccountMenu("Contributions")
        waitFor { views(activity.window.decorView).any { (it as? TextView)?.text == "01/15/2026: \$150.00" } }
        activity.requireViewById<View>(R.id.make_contribution_button).performClick()
        // The date checks read viewModel.bounds, so tapping the button before the bounds load
        // would validate against nothing.
        waitFor { (screen as? MakeContributionFragment)?.viewModel?.bounds != null }
    }

    fun date(y: Int, m: Int, d: Int, prior: Boolean = false) {
        click(R.id.contribution_date)
        at<ContributionDateFragment>()
        // m is 1-based while DatePicker months are 0-based: date(y, 3, 10) passes month 2, which
        // is March.
        v<DatePicker>(R.id.contribution_date_picker).updateDate(y, m - 1, d)
        if (prior) v<RadioButton>(R.id.contribution_prior_year).isChecked = true
        click(R.id.contribution_date_done)
    }

    @Test
    fun makeContribution() {
        open()
        click(R.id.contribution_account)
        // Item 1 is the second account in the picker; the final assertion reads that account's
        // contributions.
        dialog.clickOnItem(1)
        v<EditText>(R.id.contribution_amount).setText("75.5")
        date(2027, 1, 5)
        // The first date lies past the current-year window, so the button shows an error dialog
        // instead of moving on.
        click(R.id.make_contribution_button)
        assertEquals("Choose a date from 01/01/2026 to 12/31/2026.", error)
        date(2026, 3, 10)
        click(R.id.make_contribution_button)
        at<ContributionPreviewFragment>()
        click(R.id.submit_contribution_button)
        // The tap sits inside the waitFor condition, so it is retried until the add-account button
        // exists after submission.
        waitFor { activity.findViewById<View>(R.id.add_account_button)?.performClick() == true }
        at<WithdrawalAccountFragment>()
        // The typed 75.5 is stored as a Double, and the date is stored in ISO form.
        assertEquals(listOf(mapOf("amount" to 75.5, "date" to "2026-03-10", "year" to "CURRENT_YEAR")), data["accounts"]!!["HSA-1002"])
    }

    @Test
    fun withoutADateTheContributionIsMadeToday() {
        open()
        click(R.id.contribution_account)
        dialog.clickOnItem(1)
        v<EditText>(R.id.contribution_amount).setText("20")
        click(R.id.make_contribution_button)
        at<ContributionPreviewFragment>()
        val today = LocalDate.now()
        // With no date chosen, today is shown through DISPLAY_FORMATTER and sent as LocalDate's
        // ISO text.
        assertTrue(v<TextView>(R.id.contribution_summary).text.contains("20 on ${DateFormats.DISPLAY_FORMATTER.format(today)}"))
        click(R.id.submit_contribution_button)
        waitFor { data["accounts"]!!["HSA-1002"] == listOf(mapOf("amount" to 20.0, "date" to "$today", "year" to "CURRENT_YEAR")) }
    }

    @Test
    fun dateRules() {
        // Ending the current-year window early leaves no current-year date open, as the asserted
        // message shows. Prior-year dates are checked against their own range, which rejects the
        // first date tried and accepts the second.
        data["bounds"]!!["currentYearEnd"] = "2025-12-31"
        open()
        date(2026, 3, 10)
        click(R.id.make_contribution_button)
        assertEquals("No dates are open for contributions this year.", error)
        date(2024, 12, 31, prior = true)
        click(R.id.make_contribution_button)
        assertEquals("A prior-year contribution can't be dated 12/31/2024.", error)
        date(2026, 4, 15, prior = true)
        click(R.id.make_contribution_button)
        at<ContributionPreviewFragment>()
    }
}
