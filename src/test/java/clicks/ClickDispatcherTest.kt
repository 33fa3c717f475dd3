/*
 * Tests ClickDispatcher through the signed-in ActivityMain, on a configuration 3000dp tall.
 * Covered flows: help sections that open and close, account-menu arrows and title, the
 * contribution date label giving way to its picker, and switching statements to paperless. It also
 * covers tapping the code field, which focuses it and shows the keyboard, and refreshing the
 * find-care tile for a new location. Helpers look up views by id and idle after each click, so
 * posted work has run before the checks.
 */
package clicks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import app.profile.LoginViewModel
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.view.ConfirmationCodeEditView
import help.HelpSection
import location.LastLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StubBackend
import testsupport.idle
import testsupport.openAccountMenu
import testsupport.signIn
import testsupport.waitFor

/** ClickDispatcher's branches on the screens and views they act on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class ClickDispatcherTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    private fun <T : View> view(id: Int) = activity.requireViewById<T>(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun click(v: View) = v.performClick().also { idle() }
    private fun click(id: Int) = click(view<View>(id))

    @Test
    fun helpFromTheProfileMenuShowsTheSectionsThatOpenAndClose() {
        activity = backend.signIn()
        click(R.id.profile_button)
        // The last child of profile_actions is the entry that opens help.
        view<LinearLayout>(R.id.profile_actions).run { click(getChildAt(childCount - 1)) }
        waitFor { activity.findViewById<ViewGroup>(R.id.help_sections)?.childCount == 2 }
        val section = view<ViewGroup>(R.id.help_sections).getChildAt(0) as HelpSection
        assertEquals("How do I report a lost card?", section.helpTitle)
        click(section)
        assertEquals(View.VISIBLE, section.titledLayoutHelpContainer!!.visibility)
        // A second click on the same section hides its content again.
        click(section)
        assertEquals(View.GONE, section.titledLayoutHelpContainer!!.visibility)
    }

    @Test
    fun accountMenuArrowsStepThroughThePagesAndTheTitleGoesToTheFirst() {
        activity = backend.signIn()
        activity.openAccountMenu("Investments")
        waitFor { activity.findViewById<TextView>(R.id.account_menu_title)?.text == "Investments" }
        // The pages run Contributions, Investments, and two steps later HSA advance. Clicking the
        // title jumps to the first page, Details.
        click(R.id.account_menu_prev)
        assertEquals("Contributions", text(R.id.account_menu_title))
        click(R.id.account_menu_next)
        click(R.id.account_menu_next)
        assertEquals("HSA advance", text(R.id.account_menu_title))
        click(R.id.account_menu_title)
        assertEquals("Details", text(R.id.account_menu_title))
    }

    @Test
    fun contributionDateLabelGivesWayToThePicker() {
        activity = backend.signIn()
        activity.openAccountMenu("Contributions")
        waitFor { activity.findViewById<View>(R.id.make_contribution_button) != null }
        click(R.id.make_contribution_button)
        waitFor { activity.findViewById<View>(R.id.contribution_date) != null }
        click(R.id.contribution_date)
        // The date field is clicked first, then the label, which hides the label and shows the
        // picker.
        click(R.id.contribution_date_label)
        assertEquals(View.GONE, view<View>(R.id.contribution_date_label).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.contribution_date_picker).visibility)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun statementsGoPaperless() {
        activity = backend.signIn()
        activity.openAccountMenu("Statements")
        waitFor { activity.findViewById<View>(R.id.delivery_button) != null }
        click(R.id.delivery_button)
        waitFor { activity.findViewById<TextView>(R.id.delivery_type)?.text == "Electronic and mail" }
        click(R.id.paperless_button)
        // hsa is fetched once, so the wait can succeed only because the server updates this same
        // map in place.
        val hsa = (backend.server.data()["statements"] as Map<String, Map<String, Any?>>).getValue("HSA-1001")
        waitFor { hsa["statementDelivery"] == listOf("ELECTRONIC") && text(R.id.delivery_type) == "Electronic" }
    }

    @Test
    fun tappingTheCodeFieldFocusesItWithTheKeyboard() {
        activity = backend.signIn()
        val viewModel = activity.getViewModel<LoginViewModel>()
        viewModel.nextDestinationId = R.id.home_fragment
        activity.navigate(R.id.two_factor_select_code_delivery_fragment)
        idle()
        click(R.id.sms_button)
        // Requesting the SMS code makes the view model hold a challenge before the code view is
        // used.
        waitFor { viewModel.challenge != null }
        val code = view<ConfirmationCodeEditView>(R.id.code_view)
        click(code)
        assertTrue(code.input.hasFocus())
        assertTrue(shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible)
    }

    @Test
    fun findCareTileRefreshLoadsTheNearestLocationAgain() {
        // LastLocation is static and is set before sign-in, so the tile's first load uses these
        // coordinates.
        LastLocation.latitude = 40.7484
        LastLocation.longitude = -73.9857
        activity = backend.signIn()
        click(R.id.find_care_button)
        waitFor { text(R.id.tile_address) == "3 Skin Lane" }
        LastLocation.latitude = 40.6
        LastLocation.longitude = -74.1
        // Refreshing after the coordinates change must show the address of a different nearest
        // location.
        click(R.id.tile_refresh_button)
        waitFor { text(R.id.tile_address) == "55 Valve Road" }
    }
}
