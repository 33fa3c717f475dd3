/*
 * Drives the statement and tax form pages of an account's menu in the signed-in main activity
 * against the stub back end, and checks both what the pages show and what the stub stores. all is
 * the stub's live statement data keyed by account id, so a test can remove an account's entry to
 * make loads fail and then put it back. screen is the destination now shown inside the nav host,
 * while page finds a menu page among nested child fragments. open signs in, opens the menu page
 * and waits until its list shows the expected number of rows. The last test checks the defaults of
 * generated args and a holder's handling of null, with no UI.
 */
package com.garvemex.fismobile.fragment.statement

import account.preferences.HistoricalTaxFormsFragmentArgs
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.provider.HsaStatementsServiceHolder
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.fragment.taxforms.HistoricalTaxFormsFragment
import com.garvemex.fismobile.fragment.taxforms.TaxFormsDeliveryPreferenceFragment
import com.garvemex.fismobile.fragment.taxforms.TaxFormsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.StubBackend
import testsupport.idle
import testsupport.menuPages
import testsupport.openAccountMenu
import testsupport.signIn
import testsupport.views
import testsupport.waitFor

/** The statements and tax forms pages of HSA-1001, their screens and the statement delivery flow. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class StatementsTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    @Suppress("UNCHECKED_CAST")
    private val all get() = backend.server.data()["statements"] as MutableMap<String, MutableMap<String, Any?>>
    private val hsa get() = all.getValue("HSA-1001")
    /**
     * The nav host is the activity's primary navigation fragment, and its own primary navigation
     * fragment is the screen now shown.
     */
    private val screen: Fragment get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
    private inline fun <reified F : Fragment> at() = screen.let { it is F && it.view != null }
    /**
     * Takes the last matching page that has a view, which is the one most recently added.
     */
    private inline fun <reified F : Fragment> page() = activity.menuPages().filterIsInstance<F>().last { it.view != null }
    private fun rows(f: Fragment) = f.requireView().requireViewById<RecyclerView>(R.id.documents_list).let { l ->
        (0 until l.adapter!!.itemCount).mapNotNull { l.findViewHolderForAdapterPosition(it)?.itemView as TextView? } }
    private fun texts(f: Fragment) = rows(f).map { it.text.toString() }
    private fun text(f: Fragment, id: Int = R.id.delivery_type) = f.requireView().requireViewById<TextView>(id).text.toString()
    private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { idle() }
    private fun click(f: Fragment, id: Int) = f.requireView().requireViewById<View>(id).performClick().also { idle() }

    private inline fun <reified F : Fragment> open(title: String, rowCount: Int): F {
        activity = backend.signIn()
        activity.openAccountMenu(title)
        // Waiting for the row count ensures the page's data has loaded before the test reads it.
        waitFor { activity.menuPages().any { it is F && it.view != null && rows(it).size == rowCount } }
        return page<F>()
    }

    @Test
    fun statementsShowByYearWithDocumentsAndHistory() {
        val page = open<StatementFragment>("Statements", 2)
        // Rows are listed newest first for the current year.
        assertEquals(listOf("2024-02-29", "2024-01-31"), texts(page))
        rows(page)[1].performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("January 2024: balance 4,700.00", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Selecting the second year reloads the list with that year's single statement.
        page.requireView().requireViewById<Spinner>(R.id.year_spinner).setSelection(1)
        waitFor { texts(page) == listOf("2023-12-31") }
        click(page, R.id.historical_button)
        waitFor { at<HistoricalStatementsFragment>() && texts(screen) == listOf("2023-12-31", "2022-12-31") }
    }

    @Test
    fun taxFormsGoPaperlessAndShowTheirHistory() {
        val page = open<TaxFormsFragment>("Tax forms", 2)
        assertEquals(listOf("2023 5498-SA", "2023 1099-SA"), texts(page))
        click(page, R.id.delivery_button)
        val preference = { page<TaxFormsDeliveryPreferenceFragment>() }
        waitFor { text(preference()) == "Mail" }
        click(preference(), R.id.paperless_button)
        waitFor { hsa["taxFormDelivery"] == "EMAIL" && text(preference()) == "Email" }
        back()
        click(page<TaxFormsFragment>(), R.id.historical_button)
        waitFor { at<HistoricalTaxFormsFragment>() && rows(screen).size == 3 }
    }

    @Test
    fun statementDeliveryIsLoadedAfterARetryChangedAndConfirmed() {
        val page = open<StatementFragment>("Statements", 2)
        // Removing the account's data makes the first delivery load fail so the retry button
        // appears; the data is put back before the retry.
        val stored = all.remove("HSA-1001")!!
        click(page, R.id.delivery_button)
        val preference = { page<StatementsDeliveryPreferenceFragment>() }
        val retry = { preference().requireView().requireViewById<View>(R.id.retry_button) }
        waitFor { retry().visibility == View.VISIBLE }
        all["HSA-1001"] = stored
        retry().performClick()
        waitFor { retry().visibility == View.GONE && text(preference()) == "Electronic and mail" }
        click(preference(), R.id.change_button)
        // Waits until the loaded preference has checked a radio button, which marks the current
        // choice.
        waitFor { at<StatementDeliveryFragment>() && views(screen.requireView()).any { it is RadioButton && it.isChecked } }
        val choices = views(screen.requireView()).filterIsInstance<RadioButton>()
        assertEquals(listOf("ELECTRONIC" to false, "ELECTRONIC AND MAIL" to true), choices.map { it.text.toString() to it.isChecked })
        choices[0].performClick()
        click(screen, R.id.submit_button)
        waitFor { at<StatementDeliveryConfirmation>() }
        // The chosen delivery is stored as a list of type names.
        assertEquals(listOf("ELECTRONIC"), hsa["statementDelivery"])
        assertEquals("Your statements will be delivered electronically.", text(screen, R.id.message_view))
        back()
        // Back from the confirmation returns home rather than to the delivery screens.
        assertEquals(R.id.home_fragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun argsAndHoldersRules() {
        // Missing keys give a null account id and position 0.
        assertEquals(HistoricalTaxFormsFragmentArgs(null, 0), HistoricalTaxFormsFragmentArgs.fromBundle(bundleOf()))
        assertEquals(HistoricalTaxFormsFragmentArgs("HSA-1001", 2),
            HistoricalTaxFormsFragmentArgs.fromBundle(bundleOf("flexAccountId" to "HSA-1001", "spinnerPosition" to 2)))
        // The asserted hash for a null id and position 2 is 2.
        assertEquals(2, HistoricalTaxFormsFragmentArgs(null, 2).hashCode())
        // The holder rejects null arguments with a NullPointerException.
        assertThrows(NullPointerException::class.java) { HsaStatementsServiceHolder(null, null) }
    }
}
