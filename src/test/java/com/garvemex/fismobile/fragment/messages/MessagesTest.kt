/*
 * Covers message settings and the message list against StubBackend. openSettings returns to home
 * and opens settings through the profile screen. Because the stub server's phone list is mutable,
 * a test changes a status there and reopens settings to see it reloaded. editShowsStatus opens the
 * number's edit screen and waits for the status string of a given resource.
 */
package com.garvemex.fismobile.fragment.messages

import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StubBackend
import testsupport.idle
import testsupport.signIn
import testsupport.waitFor

/** Message settings (mobile number added, shown with its status, deleted) and the notification center. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    @Suppress("UNCHECKED_CAST")
    private val phones get() = ((backend.server.data()["messages"] as Map<String, Map<String, Any>>).getValue("jdoe")["phones"] as List<MutableMap<String, Any>>)
    /**
     * Returns null when the view is absent, so waits can poll before a screen appears.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
    private fun click(id: Int) = activity.requireViewById<View>(id).performClick().also { idle() }
    private fun at(id: Int) = activity.navController.currentDestination?.id == id

    private fun openSettings() {
        // Popping to home without removing it lets openSettings run from any screen, including
        // after settings are already open.
        activity.navController.popBackStack(R.id.home_fragment, false).also { idle() }
        click(R.id.profile_button)
        // The second profile action opens message settings.
        activity.requireViewById<LinearLayout>(R.id.profile_actions).getChildAt(1).performClick()
        // Two notification method rows mark the settings as loaded.
        waitFor { activity.findViewById<LinearLayout>(R.id.notification_methods)?.childCount == 2 }
    }

    private fun editShowsStatus(status: Int) {
        click(R.id.mobile_number_button)
        waitFor { activity.findViewById<TextView>(R.id.status)?.text?.toString() == activity.getString(status) }
    }

    @Test
    fun mobileNumberIsShownWithItsStatusDeletedAndAdded() {
        // The status is set before sign-in so that the first load shows the number as
        // unregistered.
        phones[0]["status"] = "UNREGISTERED"
        activity = backend.signIn()
        openSettings()
        assertEquals("E-mail: on", (activity.requireViewById<LinearLayout>(R.id.notification_methods).getChildAt(0) as TextView).text)
        assertEquals("(512) 555-0100", text(R.id.mobile_number))
        editShowsStatus(R.string.message_settings_mobile_number_unregistered)
        assertEquals("(512) 555-0100", text(R.id.phone_number))
        click(R.id.edit_button)
        // On the edit screen this button deletes the number, emptying the server's list.
        waitFor { text(R.id.mobile_number) == activity.getString(R.string.message_settings_no_mobile_number) }
        assertEquals(emptyList<Any>(), phones)

        // With no number, the same button opens the add screen, which links to the terms and to
        // the privacy policy.
        click(R.id.mobile_number_button)
        click(R.id.terms_and_conditions_link)
        assertEquals(true, at(R.id.terms_and_conditions_fragment))
        activity.navController.navigateUp().also { idle() }
        click(R.id.privacy_policy_link)
        assertEquals(true, at(R.id.privacy_and_security_fragment))
        activity.navController.navigateUp().also { idle() }
        val input = activity.requireViewById<EditText>(R.id.phone_input)
        input.setText("555-01")
        click(R.id.submit_button)
        // A partial number is rejected with an inline error on the field.
        assertEquals(activity.getString(R.string.message_settings_phone_invalid), input.error?.toString())
        input.setText("(512) 555-0199")
        click(R.id.submit_button)
        waitFor { at(R.id.message_settings_fragment) && text(R.id.mobile_number) == "(512) 555-0199" }
        assertNull(input.error)
        // An added number is stored as pending.
        assertEquals("PENDING", phones.single()["status"])
        editShowsStatus(R.string.message_settings_mobile_number_pending)

        // Marking the number registered on the server shows up once settings reload.
        phones[0]["status"] = "REGISTERED"
        openSettings()
        editShowsStatus(R.string.message_settings_mobile_number_registered)
    }

    @Test
    fun tappingAMessageRunsItsActionAndTheListReloads() {
        activity = backend.signIn()
        click(R.id.messages_button)
        lateinit var list: RecyclerView
        waitFor { activity.findViewById<RecyclerView>(R.id.messages_list)?.also { list = it }?.childCount == 2 }
        // The subject is looked up on each call because the list rebinds its rows after reloading.
        val subject = { list.getChildAt(0).requireViewById<TextView>(R.id.message_subject) }
        assertEquals("Your claim was paid", subject().text)
        // Unread messages show their subject in bold; opening one marks it read on the server, and
        // the reloaded list shows it in normal weight.
        assertEquals(Typeface.DEFAULT_BOLD, subject().typeface)
        list.getChildAt(0).performClick()
        waitFor { subject().typeface == Typeface.DEFAULT }
        @Suppress("UNCHECKED_CAST")
        val messages = (backend.server.data()["messages"] as Map<String, Map<String, List<Map<String, Any>>>>).getValue("jdoe").getValue("communications")
        assertEquals(true, messages.first { it["communicationId"] == "c1" }["read"])
    }
}
