/*
 * Covers several small platform adapters. PlatformHelper maps system features to a device-type
 * string and also acts as a Gson field-naming strategy. SessionFactory picks a capture-session
 * class from camera and device quirks. ActivityLogin checks for app updates when it resumes. The
 * contributions page logs a scroll-to-bottom event once. The StubBackend rule provides the
 * signed-in flows for the last test.
 */
package app.camera

import account.preferences.ContributionsFragment
import analytics.AnalyticsEvent
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks
import androidx.core.widget.NestedScrollView
import com.garvemex.fismobile.activity.ActivityLogin
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StubBackend
import testsupport.idle
import testsupport.menuPages
import testsupport.openAccountMenu
import testsupport.signIn
import testsupport.waitFor
import util.EnabledProperty

/**
 * This class has an enabled field but is not EnabledProperty, and it shows the naming strategy
 * leaves such fields unchanged.
 */
private class Other(@JvmField val enabled: Boolean)

/** The platform glue of app.camera: device type, Gson naming, session choice, update check, scroll-to-bottom logging. */
@RunWith(RobolectricTestRunner::class)
class PlatformGlueTest {
    @get:Rule val backend = StubBackend()

    @Test
    fun deviceTypeComesFromTheFirstMatchingFeature() {
        val context = RuntimeEnvironment.getApplication()
        val pm = shadowOf(context.packageManager)
        // With no type features set, extract returns an empty string.
        assertEquals("", PlatformHelper(0).extract(context))
        pm.setSystemFeature("android.hardware.type.embedded", true)
        assertEquals("embedded", PlatformHelper(0).extract(context))
        pm.setSystemFeature("android.hardware.type.watch", true)
        pm.setSystemFeature("android.hardware.type.television", true)
        // With embedded, watch and television all set, "tv" is returned, so the television check
        // comes before the other two.
        assertEquals("tv", PlatformHelper(0).extract(context))
    }

    @Test
    fun onlyTheEnabledFieldIsNamedIsEnabled() {
        val gson = GsonBuilder().setFieldNamingStrategy(PlatformHelper(0)).create()
        assertEquals("{\"isEnabled\":true}", gson.toJson(EnabledProperty(true)))
        assertEquals("{\"enabled\":true}", gson.toJson(Other(true)))
    }

    @Test
    fun sessionImplementationFollowsTheQuirks() {
        // Builds a factory from the given camera and device quirks and returns the class of the
        // operations object it chose.
        fun choice(camera: List<Quirk>, device: List<Quirk>) =
            SessionFactory.Builder(null, Quirks(camera), Quirks(device), null, null, null).build().operations.javaClass
        assertEquals(SynchronizedCaptureSessionBaseImpl::class.java, choice(emptyList(), emptyList()))
        // PreviewOrientationIncorrectQuirk changes the choice only when it is a camera quirk, not
        // when it is a device quirk.
        assertEquals(SynchronizedCaptureSessionBaseImpl::class.java, choice(emptyList(), listOf(PreviewOrientationIncorrectQuirk())))
        assertEquals(SynchronizedCaptureSessionImpl::class.java, choice(listOf(PreviewOrientationIncorrectQuirk()), emptyList()))
        assertEquals(SynchronizedCaptureSessionImpl::class.java, choice(listOf(CaptureSessionStuckQuirk()), emptyList()))
        assertEquals(SynchronizedCaptureSessionImpl::class.java, choice(emptyList(), listOf(CaptureSessionOnClosedNotCalledQuirk())))
    }

    @Test
    fun loginStartsTheUpdateFlowOnlyWhenAnUpdateIsAvailable() {
        val controller = Robolectric.buildActivity(ActivityLogin::class.java).setup()
        // Under test the lazy appUpdateManager must hold a FakeAppUpdateManager, or this cast
        // throws.
        val updates = controller.get().appUpdateManager.value as FakeAppUpdateManager
        idle()
        assertFalse(updates.isImmediateFlowVisible)
        // Makes an update available; the pause/resume cycle repeats the check, which now opens the
        // immediate flow.
        updates.setUpdateAvailable(42)
        controller.pause().resume()
        idle()
        assertTrue(updates.isImmediateFlowVisible)
    }

    @Test
    fun contributionsLogOnceWhenScrolledToTheBottom() {
        val activity = backend.signIn()
        activity.openAccountMenu("Contributions")
        lateinit var page: ContributionsFragment
        // Polls until the contributions fragment has a view, capturing the fragment for the scroll
        // checks.
        waitFor { activity.menuPages().filterIsInstance<ContributionsFragment>().firstOrNull()?.view?.also { page = activity.menuPages().filterIsInstance<ContributionsFragment>().first() } != null }
        val scroll = page.requireView() as NestedScrollView
        // The 5000px minimum height makes the content taller than the viewport, so there is a real
        // bottom to reach.
        scroll.getChildAt(0).minimumHeight = 5000
        scroll.requestLayout()
        idle()
        scroll.scrollTo(0, 100)
        // k0 stays false after a scroll that stops short of the bottom.
        assertFalse(page.k0)
        scroll.scrollTo(0, 5000)
        scroll.scrollTo(0, 4000)
        // The page reaches the bottom twice and leaves it in between, yet exactly one
        // SCROLLED_TO_BOTTOM event is expected.
        scroll.scrollTo(0, 5000)
        assertTrue(page.k0)
        assertEquals(1, activity.analytics.logged.count { it.first == AnalyticsEvent.SCROLLED_TO_BOTTOM })
    }
}
