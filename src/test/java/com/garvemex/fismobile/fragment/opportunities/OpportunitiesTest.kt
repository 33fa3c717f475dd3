/*
 * Tests the opportunities area against the stub server. It covers the summary count and score with
 * the analytics each summary button logs, the chronic condition checkboxes saved as they toggle,
 * and the email and phone forms that add contact details. open() can skip sign-in, so a test can
 * come back from home in the same activity and reach the contact screen again.
 */
package com.garvemex.fismobile.fragment.opportunities

import analytics.AnalyticsEvent.OPPORTUNITY_SUMMARY_PRIMARY
import analytics.AnalyticsEvent.OPPORTUNITY_SUMMARY_SECONDARY
import analytics.AnalyticsParams
import android.widget.CheckBox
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

/** Opportunity summary, chronic conditions, contact details. */
@RunWith(RobolectricTestRunner::class)
class OpportunitiesTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    /**
     * Returns null when the user has no list under the key, while getValue throws if the key
     * itself is missing. The copy is taken under the server's lock, so a comparison sees a fixed
     * snapshot.
     */
    @Suppress("UNCHECKED_CAST")
    private fun saved(key: String) = synchronized(backend.server) {
        (backend.server.data()["opportunities"] as Map<String, Map<String, List<Any>>>).getValue(key)["jdoe"]?.toList()
    }
    private fun click(id: Int) = activity.requireViewById<TextView>(id).performClick().also { idle() }
    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
    private fun at() = activity.navController.currentDestination?.id
    /**
     * Overload that asserts on the destination instead of returning it, for checks that need no
     * wait.
     */
    private fun at(id: Int) = assertEquals(id, at())

    private fun open(signIn: Boolean = true, button: Int? = null) {
        if (signIn) activity = backend.signIn()
        click(R.id.opportunities_button)
        // The count text fills in once the summary has loaded, so the optional button is clicked
        // only after that.
        waitFor { text(R.id.opportunity_count).isNotEmpty() }
        button?.let(::click)
    }

    @Test
    fun summaryIsShownAndLogged() {
        open()
        assertEquals("3 opportunities Score: 72", text(R.id.opportunity_count) + " " + text(R.id.opportunity_score))
        click(R.id.opportunities_primary_button)
        at(R.id.contact_fragment)
        click(R.id.back_button)
        click(R.id.opportunities_secondary_button)
        at(R.id.chronic_conditions_selector_fragment)
        // Both buttons log the same params, built from the shown count 3 and score 72.
        val p = AnalyticsParams("count=3", "score=72")
        assertEquals(listOf(OPPORTUNITY_SUMMARY_PRIMARY to p, OPPORTUNITY_SUMMARY_SECONDARY to p), activity.analytics.logged)
    }

    @Test
    fun checkedConditionsAreSaved() {
        open(button = R.id.opportunities_secondary_button)
        val list = activity.requireViewById<RecyclerView>(R.id.conditions_list)
        waitFor { list.childCount == 3 }
        // The initial checks come from the stub: only the second condition is checked.
        val boxes = (0..2).map { list.getChildAt(it) as CheckBox }
        assertEquals("[Asthma false, Diabetes true, Hypertension false]", boxes.map { "${it.text} ${it.isChecked}" }.toString())
        boxes[0].performClick()
        // Checking the first condition makes two saved; unchecking the second then leaves only the
        // first.
        waitFor { saved("participantConditions")?.size == 2 }
        boxes[1].performClick()
        waitFor { saved("participantConditions") == listOf(mapOf("id" to "C1", "name" to "Asthma")) }
        // Adding a condition returns to the opportunities screen.
        click(R.id.add_condition_button)
        at(R.id.opportunities_fragment)
    }

    @Test
    fun contactDetailsAreAddedThenHome() {
        open(button = R.id.opportunities_primary_button)
        // Local helper: picks which form to open, types the value and submits it.
        fun add(value: String, button: Int) {
            click(button)
            activity.requireViewById<EditText>(R.id.contact_value).setText(value)
            click(R.id.submit_button)
        }
        add("jane@example.com", R.id.add_email_address_button)
        waitFor { at() == R.id.add_email_address_success_fragment }
        // The new email is appended after the one already on file.
        assertEquals(listOf("jdoe@example.com", "jane@example.com"), saved("emailAddresses"))
        click(R.id.home_button)
        at(R.id.home_fragment)
        // Reopens without signing in, reusing the activity left on home.
        open(false, R.id.opportunities_primary_button)
        add("(555) 010-2030", R.id.add_mobile_phone_button)
        waitFor { at() == R.id.add_mobile_phone_success_fragment }
        assertEquals("Your mobile phone was added.", text(R.id.contact_added_message))
        // The user starts with no mobile phones, so the list holds only the added number.
        assertEquals(listOf("(555) 010-2030"), saved("mobilePhones"))
        click(R.id.home_button)
        at(R.id.home_fragment)
    }
}
