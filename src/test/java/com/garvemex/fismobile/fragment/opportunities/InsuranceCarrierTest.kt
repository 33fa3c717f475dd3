/*
 * Walks the find care insurance picker in Robolectric: sign in, open the carrier list, search it,
 * pick a carrier and then a plan, confirm, and check the participant insurance the stub server
 * saved along with the logged analytics. One RecyclerView shows the carriers first and then the
 * chosen carrier's plans. Because of that, rows(), choose() and search() work on whichever list is
 * showing.
 */
package com.garvemex.fismobile.fragment.opportunities

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StubBackend
import testsupport.idle
import testsupport.signIn
import testsupport.waitFor

/** Choosing an insurance carrier and plan, the search in both modes, the dropped carriers, the no-plan label and the close. */
@RunWith(RobolectricTestRunner::class)
class InsuranceCarrierTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    private fun click(id: Int) = activity.requireViewById<View>(id).performClick().also { idle() }
    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
    private val list get() = activity.requireViewById<RecyclerView>(R.id.recycler_view)
    /**
     * Reads every adapter position through its view holder, so it assumes all rows are laid out at
     * once; an unbound row fails on the !!.
     */
    private fun rows() = (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text }
    private fun search(text: String) = activity.requireViewById<EditText>(R.id.insurance_search_input).setText(text).also { idle() }
    /**
     * A name not in the list gives indexOf -1 and fails on the !!, so a wrong name fails the test
     * at once.
     */
    private fun choose(name: String) = list.findViewHolderForAdapterPosition(rows().indexOf(name))!!.itemView.performClick().also { idle() }

    private fun open() {
        activity = backend.signIn()
        click(R.id.find_care_button)
        click(R.id.see_insurances_button)
        // The close button is labelled as a way back to find care; the search test checks that it
        // returns to the care type search.
        assertEquals("Back to find care", text(R.id.insurance_close_button))
        // Humana (no brand) and the plan without a carrier name are dropped.
        waitFor { rows() == listOf("Aetna", "Blue Cross", "Cigna") }
    }

    @Test
    fun choosingACarrierAndAPlanSavesTheParticipantInsurance() {
        open()
        choose("Aetna")
        assertEquals("Choose your Aetna plan", text(R.id.insurance_provider_title))
        // The plans of the chosen carrier end with a No plan row after the real plans.
        assertEquals(listOf("Aetna Open Access", "Aetna Choice POS II", "No plan"), rows())
        choose("Aetna Choice POS II")
        assertEquals("Aetna", text(R.id.confirm_carrier))
        click(R.id.confirm_insurance_button)
        @Suppress("UNCHECKED_CAST")
        val participant = ((backend.server.data()["cabinet"] as Map<String, Any>)["participants"] as Map<String, Map<String, Any?>>).getValue("jdoe")
        waitFor { activity.navController.currentDestination?.id == R.id.care_type_search_fragment }
        waitFor { text(R.id.insurance_current_text) == "Your insurance: Aetna, Aetna Choice POS II" }
        val insurance = participant["insurance"] as Map<*, *>
        // The saved insurance holds the plan's id as uuid and the carrier name as both id and
        // brand, with the plan's display name under data.
        assertEquals(listOf("IC3", "Aetna", "Aetna"), listOf(insurance["uuid"], insurance["id"], insurance["brand"]))
        assertEquals("Aetna Choice POS II", (insurance["data"] as Map<*, *>)["displayName"])
    }

    @Test
    fun theSearchFiltersCarriersThenTheChosenCarriersPlans() {
        open()
        // The carrier search does not match plan names: "open" finds no carrier, yet the same text
        // matches a plan once a carrier is chosen.
        search("open")
        assertEquals(emptyList<String>(), rows())
        // Matching ignores case, since upper-case BLUE finds the mixed-case carrier; the query is
        // logged exactly as typed.
        search("BLUE")
        assertEquals(listOf("Blue Cross"), rows())
        assertEquals(AnalyticsEvent.INSURANCE_CARRIER_SEARCH to AnalyticsParams("BLUE"), activity.analytics.logged.last())
        // An empty query restores all three carriers.
        search("")
        assertEquals(listOf("Aetna", "Blue Cross", "Cigna"), rows())
        choose("Aetna")
        search("open")
        assertEquals(listOf("Aetna Open Access"), rows())
        assertEquals(AnalyticsEvent.INSURANCE_PLAN_SEARCH to AnalyticsParams("open"), activity.analytics.logged.last())
        // Close leaves the picker even while plans are showing and returns to the care type
        // search.
        click(R.id.insurance_close_button)
        assertEquals(R.id.care_type_search_fragment, activity.navController.currentDestination?.id)
    }
}
