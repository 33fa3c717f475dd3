/*
 * Walks the medicine cabinet through StubBackend. open signs in and enters the cabinet either from
 * the home button or, for onboarding, by navigating straight to its graph with an onboarding flag.
 * Helpers read text and list rows from the activity's views and compare the current navigation
 * destination. prescriptions reads the participant's stored list, so tests can assert server
 * writes or clear the list to change the next load. open waits until the list row count matches
 * the server before any test asserts.
 */
package com.garvemex.fismobile.fragment.medicinecabinet

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import analytics.PrescriptionEvent
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.StubBackend
import testsupport.idle
import testsupport.signIn
import testsupport.waitFor

/** The medicine cabinet: the participant and its score, prescriptions added, modified and deleted, continuing. */
@RunWith(RobolectricTestRunner::class)
class MedicineCabinetTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    @Suppress("UNCHECKED_CAST")
    private val prescriptions get() = ((backend.server.data()["cabinet"] as Map<String, Any>)["participants"] as Map<String, MutableMap<String, Any?>>)
        .getValue("jdoe")["prescriptions"] as MutableList<Map<String, Any?>>
    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
    /**
     * Reads only the attached children of the RecyclerView, each expected to be a TextView.
     */
    private fun rows(id: Int) = activity.requireViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }
    private fun click(id: Int) = activity.requireViewById<View>(id).performClick().also { idle() }
    private fun at(id: Int) = activity.navController.currentDestination?.id == id
    private fun type(id: Int, value: String) = activity.requireViewById<EditText>(id).setText(value)

    private fun open(onboarding: Boolean = false) {
        activity = backend.signIn()
        // The onboarding path skips the home button so the cabinet receives onboarding = true in
        // its arguments.
        if (onboarding) activity.navController.navigate(R.id.medicine_cabinet_graph, bundleOf("onboarding" to true)) else click(R.id.medicine_cabinet_button)
        // Waiting for the row count to equal the server's count and for the summary to fill
        // ensures both the list and the score have loaded.
        waitFor { activity.findViewById<RecyclerView>(R.id.prescriptions_list)?.childCount == prescriptions.size && text(R.id.cabinet_summary).isNotEmpty() }
    }

    @Test
    fun participantShowsWithTheSummaryScoreAndAPrescriptionIsAddedFromADrugSearch() {
        open()
        assertEquals("Savings score 72, 3 opportunities", text(R.id.cabinet_summary))
        assertEquals("Main Street Pharmacy", text(R.id.pharmacy_name))
        assertEquals(listOf("Lipitor, 30 days"), rows(R.id.prescriptions_list))
        click(R.id.add_prescription_button)
        assertEquals("Add a prescription", text(R.id.title))
        type(R.id.query, "amox")
        click(R.id.search_button)
        // The search list shows the drug type in capitals, while the detail screen below shows it
        // in title case.
        waitFor { rows(R.id.drugs_list) == listOf("Amoxicillin (GENERIC)") }
        activity.requireViewById<RecyclerView>(R.id.drugs_list).getChildAt(0).performClick()
        idle()
        assertEquals("Amoxicillin (Generic)", text(R.id.drug_name))
        type(R.id.days, "90")
        type(R.id.price, "8.25")
        click(R.id.save_button)
        // Saving returns to the cabinet, with the new row appended after the existing one.
        waitFor { at(R.id.medicine_cabinet_fragment) && rows(R.id.prescriptions_list).size == 2 }
        assertEquals(listOf("Lipitor, 30 days", "Amoxicillin, 90 days"), rows(R.id.prescriptions_list))
        // The server assigns the next id and stores the typed days and price as Doubles, 90 and
        // 8.25.
        assertEquals(listOf("RX1002", 90.0, 8.25), prescriptions[1].let { listOf(it["id"], it["days"], it["price"]) })
    }

    @Test
    fun theSavingsScreenOpensTheSavingCard() {
        open()
        click(R.id.cabinet_summary)
        click(R.id.saving_card_button)
        waitFor { at(R.id.goodbuy_saving_card_fragment) && text(R.id.savings_card_text).contains("Member ID GB-77120") }
    }

    @Test
    fun aPrescriptionIsModifiedThenDeleted() {
        open()
        activity.requireViewById<RecyclerView>(R.id.prescriptions_list).getChildAt(0).performClick()
        idle()
        // The details text stacks name, days and price on separate lines.
        assertEquals("Lipitor\n30 days\n$45.50", text(R.id.details))
        click(R.id.modify_button)
        assertEquals("Lipitor (Brand)", text(R.id.drug_name))
        assertEquals("30", text(R.id.days))
        type(R.id.days, "60")
        click(R.id.save_button)
        waitFor { at(R.id.medicine_cabinet_fragment) && rows(R.id.prescriptions_list) == listOf("Lipitor, 60 days") }
        // Modifying keeps the prescription's id and replaces its days, 30 with 60.
        assertEquals(listOf("RX1001", 60.0), prescriptions[0].let { listOf(it["id"], it["days"]) })
        activity.requireViewById<RecyclerView>(R.id.prescriptions_list).getChildAt(0).performClick()
        idle()
        click(R.id.delete_button)
        waitFor { at(R.id.medicine_cabinet_fragment) && prescriptions.isEmpty() }
        assertEquals(emptyList<String>(), rows(R.id.prescriptions_list))
        click(R.id.close_button)
        // With the list emptied, close leads back to home.
        assertEquals(true, at(R.id.home_fragment))
    }

    @Test
    fun theDrugSearchKeyboardActionRunsTheSearchAndTheAddScreenLogsItsPrescriptionBackToTheCabinet() {
        open()
        click(R.id.add_prescription_button)
        type(R.id.query, "amox")
        // The search keyboard action runs the same search as the button.
        activity.requireViewById<EditText>(R.id.query).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        waitFor { rows(R.id.drugs_list).isNotEmpty() }
        activity.requireViewById<RecyclerView>(R.id.drugs_list).getChildAt(0).performClick()
        idle()
        click(R.id.cabinet_button)
        assertEquals(true, at(R.id.medicine_cabinet_fragment))
        // The add screen is removed from the back stack, leaving home directly behind the cabinet.
        assertEquals(R.id.home_fragment, activity.navController.previousBackStackEntry?.destination?.id)
        // The last analytics entry records the added prescription with only the drug's code set.
        assertEquals(AnalyticsEvent.ADD_PRESCRIPTION to AnalyticsParams(PrescriptionEvent(null, "00093-3109", null).toString()), activity.analytics.logged.last())
    }

    @Test
    fun continuingAsksForConfirmationOnlyDuringOnboardingWithPrescriptions() {
        open(onboarding = true)
        click(R.id.continue_button)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(true, dialog?.isShowing)
        // Declining the dialog still continues to home.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(true, at(R.id.home_fragment))

        prescriptions.clear()
        // Resetting the shadow clears the earlier dialog, so a null latest dialog proves that none
        // was shown this time.
        ShadowAlertDialog.reset()
        open(onboarding = true)
        click(R.id.continue_button)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(true, at(R.id.home_fragment))
    }
}
