/*
 * Drives the HSA advance repayment screens in Robolectric against a StubBackend and checks both
 * the text on screen and what the stub server recorded. Each test calls open() first, which signs
 * in, sets main and activity, and leaves the due screen showing 240.00. From there, openPay()
 * waits for the pay fragment's bank accounts before any option is pressed, and pay() chains
 * openPay, an option button and submit. The entry and profile getters read the stub's data maps
 * directly on every access, so assertions see writes the app made after the test started.
 */
package com.garvemex.fismobile.fragment.onlinerepayment

import account.preferences.HsaAdvanceFragment
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import fragments.FormFragment
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.view.GridSelectableView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.StubBackend
import testsupport.enterCode
import testsupport.idle
import testsupport.menuPages
import testsupport.openAccountMenu
import testsupport.signInController
import testsupport.typeBankAccount
import testsupport.waitFor

/** Online repayment from the HSA advance page: the due, recurring payments with claim lines, paying in full or in part. */
@RunWith(RobolectricTestRunner::class)
class OnlineRepaymentTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own rule and stub
     * data, and edits to entry or profile do not leak between tests.
     */
    @get:Rule val backend = StubBackend()
    /**
     * Kept beside activity so a test can recreate the activity through the controller; both are
     * set only by open().
     */
    private lateinit var main: ActivityController<ActivityMain>
    private lateinit var activity: ActivityMain

    /**
     * Looked up again on every access; getValue throws NoSuchElementException if the stub holds no
     * entry for that account.
     */
    @Suppress("UNCHECKED_CAST")
    private val entry get() = (backend.server.data()["repayment"] as Map<String, Map<String, Any>>).getValue("HSA-1001")
    /**
     * The signed-in user's mutable profile map; editing it before open() changes what the app
     * loads, as addBankAccount does by removing the bank account.
     */
    @Suppress("UNCHECKED_CAST")
    private val profile get() = ((backend.server.data()["profile"] as Map<String, Any>)["users"] as Map<String, MutableMap<String, Any?>>).getValue("jdoe")
    /**
     * Throws if no dialog has been shown yet, so use it only after an action that opens one.
     */
    private val dialog get() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    private fun at(id: Int) = activity.navController.currentDestination?.id == id
    /**
     * idle() after the back press lets the popped screen settle before the next check.
     */
    private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { idle() }
    private fun type(id: Int, value: String) = activity.requireViewById<EditText>(id).setText(value)
    /**
     * Returns null instead of throwing when the view is not on screen, which lets waitFor poll for
     * text that only appears later.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
    /**
     * The lookup as TextView also covers buttons; idle() afterwards runs posted work before the
     * next step.
     */
    private fun click(id: Int) = activity.requireViewById<TextView>(id).performClick().also { idle() }

    /**
     * Clicks the last child of the HSA advance page's root view as the way into repayment, so a
     * change in that page's child order changes what is clicked. The final wait makes every caller
     * start with the 240.00 due loaded.
     */
    private fun open() {
        main = backend.signInController()
        activity = main.get().apply { openAccountMenu("HSA advance") }
        idle()
        (activity.menuPages().first { it is HsaAdvanceFragment }.requireView() as ViewGroup).let { it.getChildAt(it.childCount - 1).performClick() }
        waitFor { text(R.id.total_due) == "Total due: $240.00" }
    }

    /**
     * The fragment currently shown inside the nav host, used to reach the pay fragment's view
     * model; the !! fails if the nav host is absent.
     */
    private fun primary() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** Opens the pay screen once its bank accounts have loaded. */
    private fun openPay() {
        click(R.id.pay_my_dues_button)
        // Bank accounts load asynchronously, so null means not loaded yet; an empty list also ends
        // the wait, which addBankAccount relies on.
        waitFor {
            (primary() as? OnlineRepaymentPayFragment)?.viewModel?.bankAccounts?.getValue() != null
        }
    }

    /**
     * Starts with the pay-my-dues click, so the due screen must already be open.
     */
    private fun pay(button: Int) {
        openPay()
        click(button)
        click(R.id.submit_payment_button)
    }

    @Test
    fun recurringPaymentsShowTheClaimLinesOfAClickedBill() {
        open()
        val list = activity.requireViewById<RecyclerView>(R.id.recurring_payments_list)
        // Rows are bound asynchronously; the stub's schedule holds two bills.
        waitFor { list.childCount == 2 }
        assertEquals("City Clinic on 2027-01-15: $80.00", (list.getChildAt(0) as TextView).text.toString())
        // The first row is the 80.00 bill, and its two claim lines add up to it: 50.00 plus 30.00.
        list.getChildAt(0).performClick()
        waitFor { text(R.id.claim_lines) == "Office visit: $50.00\nLab test: $30.00" }
    }

    @Test
    fun aBillAddedToTheScheduleIsPaidAsTheRepayment() {
        open()
        waitFor { activity.requireViewById<RecyclerView>(R.id.recurring_payments_list).childCount == 2 }
        click(R.id.schedule_button)
        // The schedule form is the single child fragment of the current screen and carries its own
        // recurring list to pick from.
        val dialog = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .primaryNavigationFragment!!.childFragmentManager.fragments.single() as FormFragment).requireView()
        // The second row is the 160.00 bill; adding it makes the bill, not the 240.00 due, the
        // amount to pay.
        dialog.requireViewById<RecyclerView>(R.id.recurring_payments_list).getChildAt(1).performClick()
        dialog.requireViewById<View>(R.id.add_to_schedule_button).performClick()
        idle()
        assertEquals("Bill: $160.00", text(R.id.total_due))
        click(R.id.pay_full_button)
        assertEquals("Pay the bill of $160.00 from the account ending 6789.", text(R.id.payment_summary))
        click(R.id.submit_payment_button)
        // The due drops by the bill, 240.00 minus 160.00 leaving 80.00, and the server records the
        // payment with full false even though the full button was used.
        waitFor { text(R.id.total_due) == "Total due: $80.00" }
        assertEquals(listOf(mapOf("amount" to 160.0, "full" to false)), entry["payments"])
    }

    /** With no bank account to pay from, the pay screen's add bank account, up to the code steps it starts. */
    private fun addBankAccount() {
        (entry as MutableMap<String, Any>)["bankAccounts"] = emptyList<Any>()
        // With both the entry's bank accounts and the profile's bank account gone, choosing pay
        // full shows a dialog instead of a summary.
        profile.remove("bankAccount")
        open()
        openPay()
        click(R.id.pay_full_button)
        // The dialog's positive button starts the code steps that lead to adding an account.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { at(R.id.two_factor_select_code_delivery_fragment) }
        // The code steps sit on top of the edit profile screen, which is where leaving them
        // returns.
        assertEquals(R.id.edit_profile_fragment, activity.navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun aBankAccountAddedFromThePayScreenIsPaidFromOnceValidated() {
        addBankAccount()
        // Entering the code leads on to the reimbursement method selector.
        backend.enterCode(activity)
        waitFor { at(R.id.fragment_reimbursement_method_selector) }
        activity.requireViewById<GridSelectableView>(R.id.reimbursement_methods).getChildAt(0).performClick()
        click(R.id.continue_button)
        activity.typeBankAccount()
        click(R.id.submit_button)
        // Submitting the account form shows a dialog; its positive button opens the screen for the
        // two validation amounts.
        waitFor { dialog.isShowing }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // These amounts mark the new account validated, as the profile tests also show.
        type(R.id.first_amount, "0.12")
        type(R.id.second_amount, "0.34")
        click(R.id.validate_button)
        waitFor { at(R.id.fragment_reimbursement_method_selector) }
        // Two back presses leave the selector and edit profile, returning to the pay screen, which
        // must then have reloaded a non-empty account list.
        back()
        back()
        waitFor { at(R.id.repayment_pay) && (primary() as OnlineRepaymentPayFragment).viewModel.bankAccounts.getValue()?.isNotEmpty() == true }
        click(R.id.pay_full_button)
        // The summary now names the new account ending 4321 instead of the 6789 account seen in
        // the other tests.
        assertEquals("Pay the full due of $240.00 from the account ending 4321.", text(R.id.payment_summary))
        click(R.id.submit_payment_button)
        waitFor { entry["payments"] == listOf(mapOf("amount" to 240.0, "full" to true)) }
    }

    @Test
    fun aRecreatedActivityDoesNotStartTheCodeStepsAgain() {
        addBankAccount()
        // After recreation, a single back press reaches edit profile, so the restored stack holds
        // only the one code step screen above it and nothing new was started on restore.
        activity = main.recreate().get()
        back()
        assertTrue(at(R.id.edit_profile_fragment))
    }

    @Test
    fun payingInPartLowersTheDueAndInFullClearsIt() {
        open()
        openPay()
        // A part payment of 90 from 240.00 leaves 150.00 due, stored in the entry as the number
        // 150.0.
        activity.requireViewById<EditText>(R.id.part_amount).setText("90")
        click(R.id.pay_part_button)
        assertEquals("Pay $90.00 of the due from the account ending 6789.", text(R.id.payment_summary))
        click(R.id.submit_payment_button)
        waitFor { text(R.id.total_due) == "Total due: $150.00" }
        assertEquals(150.0, entry["due"])
        // Paying full then pays exactly the remaining 150.00 and clears the due; the payments list
        // keeps both payments in order, with only the last marked full.
        pay(R.id.pay_full_button)
        waitFor { text(R.id.total_due) == "Total due: $0.00" }
        assertEquals(listOf(mapOf("amount" to 90.0, "full" to false), mapOf("amount" to 150.0, "full" to true)), entry["payments"])
    }
}
