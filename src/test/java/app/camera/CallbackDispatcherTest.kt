/*
 * Uses a Robolectric ActivityLogin to cover three callback paths. NullConverterFactory must turn
 * an empty response body into null. CallbackDispatcher must pass keyboard-committed content to a
 * view only when that view accepts it. Activity results must reach the launchers of
 * BaseWebViewFragment and ClaimReceiptFragment. In the last case, answer() replies to the most
 * recent start-for-result and drains the main looper, so result callbacks have run before each
 * assertion.
 */
package app.camera

import android.app.Activity
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.garvemex.fismobile.activity.ActivityLogin
import com.garvemex.fismobile.api.util.NullConverterFactory
import com.garvemex.fismobile.fragment.claims.ClaimReceiptFragment
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import webview.BaseWebViewFragment

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own set-up login
     * activity.
     */
    private val activity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()

    /**
     * commitNow attaches the fragment synchronously, so its view and launchers exist as soon as
     * add returns.
     */
    private fun <F : androidx.fragment.app.Fragment> add(fragment: F) = fragment.also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    private fun answer(resultCode: Int, data: Intent?) {
        // nextStartedActivityForResult takes the latest start-for-result intent, so each answer
        // must follow exactly one launch or click.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, resultCode, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun emptyBodyConvertsToNull() {
        // The base URL is never contacted; Retrofit only needs a valid one. The scalars factory is
        // there so the non-empty body can be converted to a String.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(ScalarsConverterFactory.create()).build()
        val converter = NullConverterFactory().responseBodyConverter(String::class.java, arrayOf(), retrofit)
        assertNull(converter.convert("".toResponseBody()))
        assertEquals("ok", converter.convert("ok".toResponseBody()))
    }

    @Test
    fun imeContentGoesToTheViewOnlyWhenItTakesIt() {
        val view = View(activity)
        val uri = Uri.parse("content://images/1")
        val info = InputContentInfoCompat(uri, ClipDescription("image", arrayOf("image/png")), Uri.parse("https://example.org/1"))
        // The view has no receive-content listener yet, so the content is refused.
        assertFalse(CallbackDispatcher(0, view).onCommitContent(info, 0, null))
        var received: ContentInfoCompat? = null
        ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, payload -> received = payload; null }
        assertTrue(CallbackDispatcher(0, view).onCommitContent(info, 0, null))
        assertEquals(uri, received!!.clip.getItemAt(0).uri)
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, received!!.source)
    }

    @Test
    fun activityResultsReachTheScreens() {
        val web = add(BaseWebViewFragment())
        val chosen = mutableListOf<Array<Uri>?>()
        // Each launch gets its own callback before it starts, so chosen holds one entry per
        // answer, in order.
        web.filePathCallback = android.webkit.ValueCallback { chosen += it }
        web.chooser.launch(Intent(Intent.ACTION_GET_CONTENT))
        answer(Activity.RESULT_OK, Intent().setData(Uri.parse("content://files/7")))
        web.filePathCallback = android.webkit.ValueCallback { chosen += it }
        web.camera.launch(Intent("android.media.action.IMAGE_CAPTURE"))
        answer(Activity.RESULT_CANCELED, null)
        // A RESULT_OK answer with data gives an array holding that URI, while the cancelled camera
        // answer gives null.
        assertArrayEquals(arrayOf(Uri.parse("content://files/7")), chosen[0])
        assertNull(chosen[1])

        val claim = add(ClaimReceiptFragment())
        // Adds an empty back-stack entry so the count starts at 1. A cancelled result must leave
        // it there, and an OK result must pop it.
        activity.supportFragmentManager.beginTransaction().addToBackStack(null).commit()
        // Clicking the receipt view is what starts the activity that answer() replies to.
        claim.requireView().performClick()
        answer(Activity.RESULT_CANCELED, null)
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        claim.requireView().performClick()
        answer(Activity.RESULT_OK, null)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }
}
