/*
 * Tests the click targets that ClickRouter handles itself. In onboarding, the flow button on the
 * medicine-cabinet step must lead to the direct-deposit step. The close button of a MessageSheet
 * shown over a web-view activity must dismiss the sheet.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityOnboarding
import com.garvemex.fismobile.activity.ActivityWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sheets.MessageSheet
import testsupport.StubBackend
import testsupport.idle

/** ClickRouter's own targets: the onboarding back button and the message sheet. */
@RunWith(RobolectricTestRunner::class)
class ClickRouterTest {
    @get:Rule val backend = StubBackend()

    /**
     * Passes "about:blank" as the url extra so the activity starts without loading any remote
     * page.
     */
    private fun webView() = Robolectric.buildActivity(ActivityWebView::class.java,
        Intent(RuntimeEnvironment.getApplication(), ActivityWebView::class.java).putExtra("url", "about:blank")).setup().get()

    @Test
    fun onboardingBackGoesToThePreviousStep() {
        val activity = Robolectric.buildActivity(ActivityOnboarding::class.java).setup().get()
        activity.navigate(R.id.onboarding_medicine_cabinet_fragment)
        idle()
        // Idling first lets the navigation finish, so the click comes from the medicine-cabinet
        // screen.
        activity.requireViewById<View>(R.id.flow_button).performClick()
        idle()
        assertEquals(R.id.onboarding_direct_deposit_fragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun messageSheetButtonDismissesIt() {
        val activity = webView()
        activity.showDialog(MessageSheet.newInstance("Saved"), true)
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MessageSheet>().single()
        assertEquals("Saved", sheet.requireView().requireViewById<TextView>(R.id.sheet_message).text.toString())
        sheet.requireView().requireViewById<View>(R.id.sheet_close).performClick()
        idle()
        // After the close click and idle, no MessageSheet is left in the fragment manager.
        assertNull(activity.supportFragmentManager.fragments.filterIsInstance<MessageSheet>().firstOrNull())
    }
}
