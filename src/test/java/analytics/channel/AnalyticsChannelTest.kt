/*
 * Starts App Center with only Analytics and with network requests turned off, then attaches an
 * AnalyticsChannel to the Analytics service by running a ChannelTask. Logs are enqueued straight
 * on the service's private channel, and each log records its tag whenever its app extension is
 * read. The first checks show that a log is inspected only when its tag is the same instance as
 * the attached channel. Disabling the transmission target "tenant-b" must then switch off the
 * "tenant-a" channel, leave a channel named "other" enabled and stop any further reads.
 */
package analytics.channel

import android.app.Application
import app.event.CommonSchemaEvent
import com.microsoft.appcenter.AbstractAppCenterService
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.Flags
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.channel.Channel
import com.microsoft.appcenter.ingestion.models.one.AppExtension
import com.microsoft.appcenter.ingestion.models.one.Extensions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsChannelTest {
    @Test
    fun channelListenerJoinsAnalyticsAndFollowsTheTargetSetting() {
        // No app secret and no network: App Center runs its channel locally and sends nothing.
        AppCenter.setNetworkRequestsAllowed(false)
        AppCenter.start(RuntimeEnvironment.getApplication() as Application, Analytics::class.java)
        // The service must be enabled before logs are sent; otherwise none of the later reads
        // could happen.
        assertTrue(Analytics.isEnabled().get())

        val target = AnalyticsChannel("tenant-a")
        // run() is called directly on this thread, so the channel is already attached before the
        // first send below.
        ChannelTask(Analytics.getInstance(), target).run()
        val appReads = mutableListOf<Any>()
        // Each log carries the given tag and an Extensions subclass that appends the tag to
        // appReads whenever getApp is called, so appReads shows which logs a listener inspected.
        fun send(tag: Any) = CommonSchemaEvent().also { log ->
            log.tag = tag
            log.ext = object : Extensions() { override fun getApp(): AppExtension? = super.getApp().also { appReads += tag } }
            analyticsChannel().enqueue(log, "group_analytics", Flags.DEFAULTS)
        }
        send(target)
        // This second channel has the same name but is a different instance. appReads holding only
        // target proves this log was never inspected.
        send(AnalyticsChannel("tenant-a"))
        assertEquals(listOf<Any>(target), appReads)

        // Disabling App Center's own target "tenant-b" turns off every channel named "tenant-...".
        Analytics.getTransmissionTarget("tenant-b").setEnabledAsync(false).get()
        assertFalse(target.isEnabled)
        // A name outside the disabled family keeps its own enabled state.
        assertTrue(AnalyticsChannel("other").isEnabled)
        send(target)
        // The count stays at 1 because the disabled channel no longer reads its log.
        assertEquals(1, appReads.size)
    }

    /**
     * Reads the mChannel field declared on AbstractAppCenterService by reflection, so the test
     * enqueues on the very channel Analytics uses. It throws if the field is missing.
     */
    private fun analyticsChannel() = AbstractAppCenterService::class.java.getDeclaredField("mChannel")
        .apply { isAccessible = true }.get(Analytics.getInstance()) as Channel
}
