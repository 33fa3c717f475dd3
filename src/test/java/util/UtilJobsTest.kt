/*
 * Exercises small utility classes on a plain ComponentActivity under Robolectric: the autocomplete
 * adapter's filtering and tap callback, LoadableRequest's state callbacks, a text size animation
 * listener and two timed flows. The idle helper here drains the main looper fully, unlike the
 * stepped idle in testsupport. The flow test runs under runTest, whose virtual clock makes
 * currentTime read the exact delay time of each emission.
 */
package util

import account.preferences.TextSizeUpdateListener
import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.api.exception.ApiException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.plus
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UtilJobsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun autocompleteShowsPrefixMatchesFirstAndReportsTheTappedItem() {
        val picked = mutableListOf<String>()
        val adapter = AutocompleteAdapter().apply {
            allItems = listOf("Cab", "abc", "xyz", "Abe", "abc")
            onItemSelected = { picked += it }
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        var done = false
        // Filtering publishes its results asynchronously, so the loop idles until the completion
        // callback fires and gives up after 100 rounds.
        adapter.filter.filter("ab") { done = true }
        repeat(100) { if (!done) { idle(); Thread.sleep(20) } }
        // The list is not attached to a window, so it is measured and laid out by hand to create
        // its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 800)
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        // Prefix matches come before the item with ab elsewhere, xyz is dropped and the duplicate
        // abc shows once.
        assertEquals(listOf("Abe", "abc", "Cab"), rows.map { it.text.toString() })
        rows[2].performClick()
        assertEquals(listOf("Cab"), picked)
    }

    @Test
    fun loadableRequestReportsLoadingDataAndFinish() {
        val events = mutableListOf<String>()
        val request = LoadableRequest<String>()
        // The callbacks are, in order, data, loading, finished and error.
        request.observe(activity, { events += "data $it" }, { events += "loading" }, { events += "finished" }, { events += "error" })
        request.loadInScope(MainScope()) { "ok" }
        idle()
        assertEquals(listOf("loading", "data ok", "finished"), events)
        assertEquals("ok", request.getValue())
    }

    @Test
    fun onlyApiExceptionReachesTheErrorState() {
        val events = mutableListOf<String>()
        var uncaught: Throwable? = null
        val scope = MainScope() + CoroutineExceptionHandler { _, e -> uncaught = e }
        val request = LoadableRequest<String>()
        request.observe(activity, { events += "data" }, onFinished = { events += "finished" }, onError = { events += "error ${it.message} ${it.code}" })
        request.loadInScope(scope) { throw ApiException("Denied", 403) }
        idle()
        assertEquals(listOf("error Denied 403", "finished"), events)
        // A non-ApiException skips the error callback and reaches the scope's exception handler,
        // yet finished is still reported.
        request.loadInScope(scope) { throw IllegalStateException("bug") }
        idle()
        assertEquals("bug", uncaught?.message)
        assertEquals(listOf("error Denied 403", "finished", "finished"), events)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun textSizeFollowsTheAnimationInPixels() {
        val text = TextView(activity)
        ValueAnimator.ofFloat(10f, 24f).apply { duration = 300; addUpdateListener(TextSizeUpdateListener(text)); start() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        // The last animated value is applied in pixels, so it reads back unchanged even on an
        // xhdpi screen.
        assertEquals(24f, text.textSize)
    }

    @Test
    fun tickFlowsKeepTheirTimings() = runTest {
        // The asserted emission times give gaps of 2500, 2500, 5000, 10000 and 10000 ms.
        assertEquals(listOf(2500L, 5000L, 10000L, 20000L, 30000L), increaseIntervalFlow(10, 4).take(5).map { currentTime }.toList())
        val start = currentTime
        // With these arguments the gap stays at 3000 ms.
        assertEquals(listOf(3000L, 6000L), increaseIntervalFlow(3, 0).take(2).map { currentTime - start }.toList())
        val ticks = mutableListOf<Long>()
        val from = currentTime
        tickerFlow(100, 1000).take(3).collect { ticks += currentTime - from; delay(500) }
        // The first tick comes after 100 ms, then each tick comes 1000 ms after the collector's
        // 500 ms of work ends, giving gaps of 1500 ms.
        assertEquals(listOf(100L, 1600L, 3100L), ticks)
    }
}
