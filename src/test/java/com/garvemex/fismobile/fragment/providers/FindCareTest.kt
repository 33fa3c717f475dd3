/*
 * Drives the find-care flow of the signed-in main activity against the stub back end, looking up
 * views by id. openFindCare must run first in each test: it fixes the device location in
 * LastLocation, signs in, opens find care and waits until the home tile shows its address, so
 * later steps see loaded data. rows and texts read what a list actually shows, and both need every
 * adapter position to have a bound view.
 */
package com.garvemex.fismobile.fragment.providers

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import location.LastLocation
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

/** Find care from home: the care search to a provider's locations, and the locations near the device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class FindCareTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    private fun <T : View> view(id: Int) = activity.requireViewById<T>(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun click(id: Int) = view<View>(id).performClick().also { idle() }
    /**
     * Maps every adapter position to its bound row view; the !! fails for any position that is not
     * laid out, which is why the screen is configured very tall.
     */
    private fun rows(id: Int) = view<RecyclerView>(id).let { l -> (0 until l.adapter!!.itemCount).map { l.findViewHolderForAdapterPosition(it)!!.itemView } }
    /**
     * Collects, depth first, the text of every TextView that is both visible and shown, so a field
     * the row hides, such as a missing phone, does not appear in the result.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { v.visibility == View.VISIBLE && v.isShown }?.text?.toString())

    private fun openFindCare() {
        // The location is set before the activity starts; the nearby test changes it later to
        // check that the map follows it.
        LastLocation.latitude = 40.7484
        LastLocation.longitude = -73.9857
        activity = backend.signIn()
        click(R.id.find_care_button)
        waitFor { text(R.id.tile_address) == "3 Skin Lane" }
    }

    @Test
    fun searchFromHomeToTheProviderLocationsWithoutBlankPhones() {
        openFindCare()
        view<ViewGroup>(R.id.care_types).getChildAt(1).performClick()
        idle()
        view<EditText>(R.id.care_query_input).setText("cardio")
        click(R.id.care_distance_button)
        // Picks the third option of the distance dialog; the label check below confirms which
        // radius that option is.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        idle()
        assertEquals("Within 25 miles", text(R.id.care_distance_button))
        click(R.id.care_search_button)
        waitFor { rows(R.id.provider_results).size == 2 }
        assertEquals("Dr. Ana Ruiz\nCardiology, 2.4 mi", (rows(R.id.provider_results)[0] as TextView).text)
        rows(R.id.provider_results)[0].performClick()
        idle()
        assertEquals("Dr. Ana Ruiz", text(R.id.provider_name))
        // The second location has no phone, so its row yields only the address and Directions.
        assertEquals(listOf(listOf("100 Heart Way", "Directions", "212-555-0101"), listOf("7 Pulse Street", "Directions")),
            rows(R.id.provider_locations).map(::texts))
    }

    @Test
    fun nearbyLocationsAroundTheDeviceLocationOnceAllowed() {
        openFindCare()
        click(R.id.tile_directions_button)
        // Directions opens a geo URI with the tile's coordinates and its URL-encoded address as
        // the query.
        assertEquals("geo:40.7485,-73.9856?q=3%20Skin%20Lane", shadowOf(activity).nextStartedActivity.dataString)
        click(R.id.tile_see_all_button)
        LastLocation.latitude = 40.6
        LastLocation.longitude = -74.1
        click(R.id.find_nearby_button)
        // Without the location permission, the first tap only requests it, so the map center is
        // checked only after the grant and a second tap.
        assertEquals(802, shadowOf(activity).lastRequestedPermission.requestCode)
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        click(R.id.find_nearby_button)
        // The map center follows the changed location and is printed with four decimals.
        waitFor { text(R.id.map_center) == "Near 40.6000, -74.1000" }
        assertEquals("55 Valve Road", texts(rows(R.id.locations_list)[0])[0])
    }
}
