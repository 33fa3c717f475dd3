/*
 * Checks the pharmacy search reached from the medicine cabinet, and the savings screen, against
 * StubBackend data. openCabinet signs in and waits for the one prescription. search opens the
 * pharmacy search, checks its title (which reflects add or change mode) and waits for the
 * unfiltered results. choose then taps a row and waits for the cabinet to show that pharmacy.
 * Result names are read from the bound view holders of the results list, and participant exposes
 * the stored pharmacy and prescriptions for server-side checks.
 */
package com.garvemex.fismobile.fragment.medicinecabinet

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import analytics.PrescriptionSavingsParams
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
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
import testsupport.signIn
import testsupport.waitFor
import ui.medicinecabinet.PharmacyNameSearchArgs
import ui.medicinecabinet.ToPharmacyNameSearchAction

/** The pharmacy search by name and radius, choosing a pharmacy in add and edit mode, the savings and the saving card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class PharmacySearchTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    @Suppress("UNCHECKED_CAST")
    private val participant get() = ((backend.server.data()["cabinet"] as Map<String, Any>)["participants"] as Map<String, MutableMap<String, Any?>>).getValue("jdoe")
    private fun <T : View> view(id: Int) = activity.requireViewById<T>(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun click(id: Int) = view<View>(id).performClick().also { idle() }
    /**
     * Taps an item in the latest dialog, such as a radius choice, then idles.
     */
    private fun pick(index: Int) = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index).also { idle() }
    private val results get() = view<RecyclerView>(R.id.recycler_view)
    private fun row(i: Int) = results.findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * Only positions with a bound view holder are read, so mapNotNull drops rows that are not laid
     * out; the tall screen from the Config qualifier gives the list room to lay out its rows. Each
     * row's name is the first line of its text.
     */
    private fun names() = (0 until results.adapter!!.itemCount).mapNotNull { (results.findViewHolderForAdapterPosition(it)?.itemView as TextView?)?.text?.lines()?.get(0) }

    private fun openCabinet() {
        activity = backend.signIn()
        click(R.id.medicine_cabinet_button)
        waitFor { activity.findViewById<RecyclerView>(R.id.prescriptions_list)?.adapter?.itemCount == 1 }
    }

    private fun search(title: String = "Change your pharmacy") {
        click(R.id.pharmacy_button)
        assertEquals(title, text(R.id.pharmacy_search_title))
        view<EditText>(R.id.pharmacy_name_input).requestFocus()
        // The results are awaited after focusing the name input; the unfiltered list holds two
        // pharmacies.
        waitFor { names() == listOf("Main Street Pharmacy", "Corner Drugs") }
    }

    private fun choose(title: String, index: Int, name: String) {
        search(title)
        row(index).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.medicine_cabinet_fragment && text(R.id.pharmacy_name) == name }
    }

    @Test
    fun searchByNameWithinTheChosenRadius() {
        openCabinet()
        search()
        assertEquals(View.VISIBLE, results.visibility)
        view<EditText>(R.id.pharmacy_name_input).setText("MAIN")
        // Name filtering ignores case here: MAIN matches the first pharmacy only.
        waitFor { names() == listOf("Main Street Pharmacy") }
        click(R.id.radius_button)
        pick(2)
        // Item 2 widens the radius to 10 miles, which adds a second match.
        waitFor { names() == listOf("Main Street Pharmacy", "Mainline Pharmacy") }
        assertEquals("Within 10 miles", text(R.id.radius_button))
    }

    @Test
    fun choosingAPharmacyAddsItThenChangesIt() {
        // Without a pharmacy, the search opens in add mode and is titled accordingly.
        participant["pharmacy"] = null
        openCabinet()
        choose("Add your pharmacy", 1, "Corner Drugs")
        assertEquals("PH2", (participant["pharmacy"] as Map<*, *>)["id"])
        choose("Change your pharmacy", 0, "Main Street Pharmacy")
        assertEquals("PH1", (participant["pharmacy"] as Map<*, *>)["id"])
        // Changing the pharmacy leaves the prescriptions untouched.
        assertEquals("RX1001", ((participant["prescriptions"] as List<*>)[0] as Map<*, *>)["id"])
    }

    @Test
    fun savingsWithinTheCabinetRadiusShowThePharmacyAndTheSavingCard() {
        openCabinet()
        click(R.id.radius_button)
        // Item 3 sets the cabinet radius, and the savings offers below come from within it.
        pick(3)
        view<RecyclerView>(R.id.prescriptions_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        click(R.id.savings_button)
        val offers = view<RadioGroup>(R.id.savings_offers)
        waitFor { offers.childCount == 4 }
        // Each offer reads the name, price, distance in miles and the saving.
        assertEquals("Riverside Pharmacy: $25.00, 18.0 mi, save $20.50", (offers.getChildAt(0) as TextView).text)
        offers.getChildAt(2).performClick()
        click(R.id.show_pharmacy_button)
        // Showing the chosen offer's pharmacy starts a geo intent with latitude, longitude and the
        // URL-encoded name.
        assertEquals("geo:40.75,-73.98?q=Corner%20Drugs", shadowOf(activity).nextStartedActivity.dataString)
        click(R.id.saving_card_button)
        waitFor { text(R.id.savings_card_text).contains("Member ID GB-77120") }
        // The parameters list -73.98 before 40.75, the reverse of their order in the geo URI.
        assertEquals(AnalyticsEvent.EVENT_FIND_GOOD_BUY_CLICK to AnalyticsParams(PrescriptionSavingsParams("D2", 3.2, -73.98, 40.75).toString()), activity.analytics.logged.last())
    }

    @Test
    fun theModeArgumentIsRequired() {
        assertEquals(CreationMode.EDIT, PharmacyNameSearchArgs.fromBundle(ToPharmacyNameSearchAction(CreationMode.EDIT).arguments).mode)
        // Without the mode key, fromBundle throws rather than falling back to a default.
        assertThrows(IllegalArgumentException::class.java) { PharmacyNameSearchArgs.fromBundle(Bundle()) }
    }
}
