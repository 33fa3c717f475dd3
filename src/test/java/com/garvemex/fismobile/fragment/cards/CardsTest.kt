/*
 * Tests the cards screen of ActivityMain under Robolectric. The tests edit jdoe's card records in
 * the stub backend and read them back to confirm each action reached the server. open() signs in
 * through the shared helper, reaches the screen from the cards button or the third profile action,
 * and waits until the adapter holds the expected count. numbers() renders each row as its masked
 * number plus status, so order and status changes are checked as plain strings.
 */
package com.garvemex.fismobile.fragment.cards

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cards.CardsAdapter
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testsupport.StubBackend
import testsupport.idle
import testsupport.signIn
import testsupport.waitFor

/** The cards screen: sorted tiles, details, PIN, lock and activation, report lost or stolen, a new card, a failed load. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class CardsTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    @Suppress("UNCHECKED_CAST")
    private val cards get() = (backend.server.data()["cards"] as Map<String, MutableList<MutableMap<String, Any>>>).getValue("jdoe")
    /**
     * Reads the status stored in the stub, separately from what the list shows.
     */
    private fun status(proxy: String) = cards.first { it["proxyNumber"] == proxy }["status"]
    private val list get() = activity.requireViewById<RecyclerView>(R.id.cards_list)
    /**
     * The cast needs a laid-out holder; the h3000dp qualifier gives a screen tall enough for every
     * card row to be laid out.
     */
    private fun row(i: Int) = (list.findViewHolderForAdapterPosition(i) as CardsAdapter.CardHolder).binding
    private fun numbers() = (0 until list.adapter!!.itemCount).map { "${row(it).cardNumber.text} ${row(it).status.text}" }
    private fun click(v: View) = v.performClick().also { idle() }
    private fun at(id: Int) = activity.navController.currentDestination?.id == id
    private fun choose(grid: Int, i: Int) = click(activity.requireViewById<ViewGroup>(grid).getChildAt(i))

    private fun open(fromProfile: Boolean = false, count: Int = 3) {
        activity = backend.signIn()
        if (fromProfile) {
            click(activity.requireViewById(R.id.profile_button))
            // The third profile action is the one that opens the cards screen.
            click(activity.requireViewById<ViewGroup>(R.id.profile_actions).getChildAt(2))
        } else click(activity.requireViewById(R.id.cards_button))
        waitFor { activity.findViewById<RecyclerView>(R.id.cards_list)?.adapter?.itemCount == count }
        idle()
    }

    @Test
    fun cardsShowSortedWithDetailsMergedByProxyNumberAndThePin() {
        open(fromProfile = true)
        // Three cards in this order, with the LOCKED one last; the header is shown.
        assertEquals(listOf("•••• 1190 ACTIVE", "•••• 7302 ACTIVE", "•••• 4821 LOCKED"), numbers())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.cards_header).visibility)
        click(row(1).detailsButton)
        // Only the tapped row expands its details; the other two stay GONE.
        waitFor { row(1).details.visibility == View.VISIBLE }
        assertEquals("Expires 2027-11-30, issued 2024-11-05", row(1).details.text.toString())
        assertEquals(listOf(View.GONE, View.GONE), listOf(row(0).details.visibility, row(2).details.visibility))
        click(row(0).pinButton)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The PIN dialog shows the card's PIN as its message.
        assertEquals("2468", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun lockAndActivationUpdateTheCardAndReload() {
        // PX1001 set to NEW appears in row 2 with an activate button, and after activation it
        // moves to the top.
        cards.first { it["proxyNumber"] == "PX1001" }["status"] = "NEW"
        open()
        click(row(0).statusButton)
        // Row 0 is card 1190 (PX1002). Locking it updates the stub, and after the reload it moves
        // to row 1.
        waitFor { status("PX1002") == "LOCKED" && numbers()[1] == "•••• 1190 LOCKED" }
        assertEquals("Your card was updated.", ShadowToast.getTextOfLatestToast())
        click(row(2).activateButton)
        waitFor { numbers() == listOf("•••• 4821 ACTIVE", "•••• 7302 ACTIVE", "•••• 1190 LOCKED") }
        assertEquals("ACTIVE", status("PX1001"))
    }

    @Test
    fun reportStolenAndOrderANewCardChangeTheList() {
        open()
        click(row(0).reportButton)
        // The second reason in the grid reports the card stolen, after which it moves to the end
        // of the list.
        choose(R.id.reason_grid, 1)
        click(activity.requireViewById(R.id.report_button))
        waitFor { at(R.id.cards_fragment) && numbers().last() == "•••• 1190 STOLEN" }
        assertEquals("STOLEN", status("PX1002"))

        click(row(0).requestButton)
        assertEquals("Order a new card for Health Savings Account?", activity.requireViewById<TextView>(R.id.message).text.toString())
        choose(R.id.confirm_grid, 1)
        assertTrue(at(R.id.cards_fragment))
        // The second choice cancels: the list is back and the stub still holds three cards.
        assertEquals(3, cards.size)
        click(row(0).requestButton)
        choose(R.id.confirm_grid, 0)
        waitFor { at(R.id.cards_fragment) && list.adapter?.itemCount == 4 }
        // The first choice orders a card, which the stub stores as NEW for HSA-1001, and the list
        // reloads to four rows.
        assertEquals(listOf("NEW", "HSA-1001"), listOf(cards.last()["status"], cards.last()["flexKey"]))
        assertTrue(numbers().contains("•••• 7003 NEW"))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(at(R.id.home_fragment))
    }

    @Test
    fun failedLoadShowsTheError() {
        // Replacing jdoe's card list with a string makes the load fail, so the list stays empty
        // and an error alert shows.
        backend.server.data()["cards"] = mapOf("jdoe" to "unavailable")
        open(count = 0)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
