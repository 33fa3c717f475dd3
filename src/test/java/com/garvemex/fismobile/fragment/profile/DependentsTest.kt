/*
 * Exercises the dependents list and the edit screen in Robolectric on a very tall screen
 * (h1600dp), so every row of each list is laid out and has a view holder. rows reads the stub's
 * dependents as mutable maps, so a test can remove fields before opening and check what save sent
 * afterwards. The view helpers search inside the nav host's current child fragment rather than the
 * whole activity. open() must run first, because it sets activity and leaves the edit screen of
 * the chosen row showing.
 */
package com.garvemex.fismobile.fragment.profile

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import dependents.DependentError.*
import org.junit.Assert.assertEquals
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

/** The profile's dependents (Mia without and Leo with a shipping address) and the edit screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class DependentsTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    /**
     * Throws a cast error if the stub holds no dependents list for the user.
     */
    @Suppress("UNCHECKED_CAST")
    private val rows get() = (backend.server.data()["dependents"] as Map<*, *>)["jdoe"] as List<MutableMap<String, Any?>>
    /**
     * The fragment shown inside the nav host, reached through the activity's primary navigation
     * fragment; it can be null while screens change.
     */
    private val screen get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
    private val edit get() = screen as EditDependentFragment
    private fun <V : View> v(id: Int): V = screen!!.requireView().requireViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Item views of all adapter rows by position; relies on each row being bound, which the tall
     * screen gives.
     */
    private fun list(id: Int) = v<RecyclerView>(id).let { l -> (0 until l.adapter!!.itemCount).map { l.findViewHolderForAdapterPosition(it)!!.itemView } }

    /** Opens the dependents list from the profile's personal information and then the edit screen of row [index]. */
    private fun open(index: Int) {
        activity = backend.signIn()
        // Each button can appear only after the previous click's screen loads, so each is polled
        // until a click lands; performClick returns true only when a click listener ran.
        for (button in listOf<() -> View?>({ activity.findViewById(R.id.profile_button) },
                { activity.findViewById<ViewGroup>(R.id.profile_actions)?.getChildAt(0) }, { activity.findViewById(R.id.dependents_button) })) {
            waitFor { button()?.performClick() == true }
        }
        // Waits until every stub row is shown, so the list matches the data before a row is
        // clicked by index.
        waitFor { screen is DependentsFragment && screen!!.view != null && v<RecyclerView>(R.id.dependents_list).childCount == rows.size }
        assertEquals(listOf("Mia Doe, Child", "Leo Park, Domestic partner"), list(R.id.dependents_list).map { (it as TextView).text.toString() })
        list(R.id.dependents_list)[index].performClick()
        // The edit screen is ready once its four accounts are listed.
        waitFor { screen is EditDependentFragment && screen!!.view != null && v<RecyclerView>(R.id.accounts_list).childCount == 4 }
    }

    /**
     * Opens the state field's choice dialog and clicks item index in it.
     */
    private fun pickState(id: Int, index: Int) {
        v<View>(id).performClick()
        idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        idle()
    }

    /**
     * The error list is copied with toList only after the click and idle, so the result reflects
     * the state after this save.
     */
    private fun save(): List<Any> = edit.viewModel.errorList.also {
        v<View>(R.id.save_button).performClick()
        idle()
    }.toList()

    @Test
    fun aRowOpensTheDependentsDetails() {
        // This row has a shipping address, so the shipping group shows with its fields filled, and
        // the phone is empty.
        open(1)
        assertEquals(listOf("Leo Park", "", "9 Elm St", "Dallas", "TX", "75001", "4 Oak Ave", "Austin", "TX", "73301"), listOf(R.id.dependent_name,
            R.id.phone, R.id.address1, R.id.city, R.id.state, R.id.zip, R.id.shipping_address1, R.id.shipping_city, R.id.shipping_state, R.id.shipping_zip).map(::text))
        assertEquals(View.VISIBLE, v<View>(R.id.shipping_group).visibility)
        // Unchecking the box hides the shipping group.
        v<CheckBox>(R.id.has_shipping_address).performClick()
        assertEquals(View.GONE, v<View>(R.id.shipping_group).visibility)
    }

    @Test
    fun theAccountPickerTogglesActiveAccountsAndSaveSendsTheForm() {
        // This row starts with only the first account selected.
        open(0)
        val checks = { list(R.id.accounts_list).map { it.requireViewById<CheckBox>(R.id.check_box).isChecked } }
        assertEquals(listOf(true, false, false, false), checks())
        // The closed account (HRA-3001, last) can't change; the others toggle on a tap.
        listOf(3, 0, 2).forEach { list(R.id.accounts_list)[it].performClick(); idle() }
        // After the taps, the first row is off, the third is on, the closed last row is as before,
        // and the form holds only the third account's id.
        assertEquals(listOf(false, false, true, false), checks())
        assertEquals(listOf("FSA-2001"), edit.viewModel.form.accounts)
        // A row view bound to another row and back leaves each row's selection as it was.
        v<RecyclerView>(R.id.accounts_list).run { findViewHolderForAdapterPosition(2)!!.let { adapter!!.bindViewHolder(it, 0); adapter!!.bindViewHolder(it, 2) } }
        idle()
        assertEquals(listOf(false, false, true, false), checks())
        // Item 36 of the state choices shows as OK.
        pickState(R.id.state, 36)
        assertEquals("OK", text(R.id.state))
        v<TextView>(R.id.city).text = "Tulsa"
        v<TextView>(R.id.zip).text = "74101"
        // An empty error list lets the save through; the row then holds the new city, state and
        // zip, keeps its phone, has no shipping line and lists just the selected account.
        assertEquals(emptyList<Any>(), save())
        waitFor { screen is DependentsFragment }
        assertEquals(listOf("214-555-0101", "Tulsa", "OK", "74101", null, listOf("FSA-2001")),
            listOf("phone", "city", "state", "zip", "shippingAddress1", "accounts").map { rows[0][it] })
        assertEquals(AnalyticsEvent.EVENT_EDIT_DEPENDENT_ID_SAVE, activity.analytics.logged.last().first)
    }

    @Test
    fun saveListsEachFormErrorAndSendsTheShippingAddressOnlyWhenItDiffers() {
        // With both states removed before opening, the state fields start empty, so every save
        // below reports a state error until one is picked.
        rows[1].remove("state")
        rows[1].remove("shippingState")
        open(1)
        listOf(R.id.phone to "55", R.id.address1 to "", R.id.address2 to "#5@", R.id.city to "Dal!as", R.id.zip to "7500",
            R.id.shipping_address2 to "B@y", R.id.shipping_city to "", R.id.shipping_zip to "").forEach { (id, t) -> v<TextView>(id).text = t }
        // Errors come in field order, billing before shipping, and an empty field differs from a
        // bad one: empty address1 gives ADDRESS_EMPTY while "Dal!as" gives CITY_INVALID_DIGITS.
        assertEquals(listOf(INVALID_PHONE, ADDRESS_EMPTY, CITY_INVALID_DIGITS, STATE_EMPTY, ZIP_INVALID, SHIPPING_ADDRESS_INVALID_DIGITS,
            SHIPPING_CITY_EMPTY, SHIPPING_STATE_EMPTY, SHIPPING_ZIP_EMPTY), save())
        // The errors view shows one line per error, starting with the phone message.
        assertEquals(activity.getString(R.string.dependent_editor_error_phone), text(R.id.errors).lines().first())
        listOf(R.id.address1 to "1 Main St", R.id.city to "Dallas", R.id.zip to "", R.id.shipping_address1 to "", R.id.shipping_city to "A!",
            R.id.shipping_zip to "12").forEach { (id, t) -> v<TextView>(id).text = t }
        // With address1 filled while address2 still holds "#5@", the address error turns from
        // empty to invalid digits; the empty zip now gives ZIP_EMPTY and the two-digit shipping
        // zip SHIPPING_ZIP_INVALID.
        assertEquals(listOf(INVALID_PHONE, ADDRESS_INVALID_DIGITS, STATE_EMPTY, ZIP_EMPTY, SHIPPING_ADDRESS_EMPTY,
            SHIPPING_CITY_INVALID_DIGITS, SHIPPING_STATE_EMPTY, SHIPPING_ZIP_INVALID), save())
        // A save with errors sends nothing, so the server's phone is still null.
        assertEquals(null, rows[1]["phone"])
        // Unchecking shipping drops every shipping error; after the phone, address2 and zip are
        // fixed, only the missing state remains.
        v<CheckBox>(R.id.has_shipping_address).performClick()
        listOf(R.id.phone to "(214) 555-0199", R.id.address2 to "", R.id.zip to "75001").forEach { (id, t) -> v<TextView>(id).text = t }
        assertEquals(listOf(STATE_EMPTY), save())
        pickState(R.id.state, 43)
        assertEquals(emptyList<Any>(), save())
        waitFor { rows[1]["phone"] == "(214) 555-0199" }
        // With shipping off, the saved row has no shipping fields, even though shipping values
        // were still typed in.
        assertEquals(listOf("1 Main St", null, null, null), listOf("address1", "shippingAddress1", "shippingCity", "shippingZip").map { rows[1][it] })
    }
}
