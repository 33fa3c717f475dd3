/*
 * Exercises the eligibility scanner under Robolectric with hand-built camera frames. Plane, Frame
 * and Proxy implement the Image and ImageProxy types. A test either fills
 * ProcessCameraProvider.frames so the bound analyzer receives a drawn barcode, or calls
 * screen.analyzer.analyze directly with a chosen format and rotation. Results are read from the
 * fragment's binding after idling the main looper. logged counts entries under the scanner's log
 * tag, which shows how often the scanner was constructed across a 30-second window. A second test
 * checks where the sign-in and create-account areas navigate.
 */
package com.garvemex.fismobile.fragment.eligibility

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.os.Looper
import android.view.View
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityLogin
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.function.Supplier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class CheckEligibilityTest {
    /**
     * One image plane over a fixed byte array, with pixel stride 1 and a row stride that defaults
     * to 0.
     */
    class Plane(private val bytes: ByteArray, private val stride: Int = 0) : Image.Plane() {
        override fun getRowStride() = stride
        override fun getPixelStride() = 1
        /**
         * The buffer is handed out with its position at its limit, so nothing remains relative to
         * the position; the reading code has to rewind or index absolutely to see the bytes.
         */
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes).also { it.position(it.limit()) }
    }

    /**
     * A minimal Image whose format, size and planes are fixed at construction; timestamp,
     * transform and scaling mode are 0, and close does nothing.
     */
    class Frame(private val format: Int, private val w: Int, private val h: Int, private vararg val planes: Plane) : Image() {
        override fun getFormat() = format
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Image.Plane> = arrayOf(*planes)
        override fun close() {}
    }

    /**
     * Wraps a Frame, or null for a missing image, together with a rotation, and records close so
     * tests can check that the analyzer releases each frame.
     */
    class Proxy(private val frame: Image?, private val rotation: Int) : ImageProxy {
        var closed = false
        override fun getImage() = frame
        override fun getImageInfo() = ImageInfo { rotation }
        override fun close() { closed = true }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun logged(): Int {
        // Fifty rounds of idling, each with a 100 ms sleep, give background scanner work about
        // five seconds to log before the count is taken.
        repeat(50) { idle(); Thread.sleep(100) }
        return ShadowLog.getLogsForTag("MlKitLogger").size
    }

    @Test
    fun scansFramesFromTheLandingScreen() {
        val activity: FragmentActivity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        activity.requireViewById<View>(R.id.check_eligibility_link).performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as CheckEligibilityFragment
        // The camera shows a drawn EAN-13 code (its luminance plane); the check binds it to the analyzer.
        val code = MultiFormatWriter().encode("4006381333931", BarcodeFormat.EAN_13, 300, 60)
        // The luminance is laid out row by row: index it maps to x = it % 300 and y = it / 300.
        // Dark modules become 0 and light ones -1, which is 0xFF as an unsigned byte.
        val luminance = ByteArray(300 * 60) { if (code[it % 300, it / 300]) 0 else -1 }
        // Each request for a frame yields a fresh YUV frame whose first plane is the drawn
        // luminance at row stride 300; the two chroma planes hold one byte each.
        ProcessCameraProvider.frames = Supplier { Proxy(Frame(ImageFormat.YUV_420_888, 300, 60, Plane(luminance, 300), Plane(ByteArray(1)), Plane(ByteArray(1))), 0) }
        screen.requireView().requireViewById<View>(R.id.check_eligibility_button).performClick()
        val binding = screen.binding!!
        assertEquals(View.GONE, binding.checkEligibilitySignIn.visibility)
        assertEquals(View.GONE, binding.checkEligibilityLayoutCreateAccount.visibility)
        waitFor { binding.result.text.toString() == activity.getString(R.string.eligibility_found, "4006381333931") }
        // Supplying null stops further camera frames, so the direct analyze calls below are the
        // only inputs.
        ProcessCameraProvider.frames = Supplier { null }

        // The scanner reads the size of the image it is given: a JPEG frame at 90 degrees is turned upright.
        BarcodeScanning.reader = { listOf("${it.width}x${it.height}") }
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val jpegFrame = Proxy(Frame(ImageFormat.JPEG, 64, 48, Plane(jpeg.toByteArray())), 90)
        screen.analyzer.analyze(jpegFrame)
        idle()
        // At 90 degrees, the 64x48 JPEG is scanned as 48x64.
        assertEquals(activity.getString(R.string.eligibility_found, "48x64"), binding.result.text.toString())
        assertTrue(jpegFrame.closed)

        val yuvFrame = Proxy(Frame(ImageFormat.YUV_420_888, 4, 2, Plane(ByteArray(8)), Plane(ByteArray(2)), Plane(ByteArray(2))), 180)
        screen.analyzer.analyze(yuvFrame)
        idle()
        // At 180 degrees, width and height keep their places, so 4x2 stays 4x2.
        assertEquals(activity.getString(R.string.eligibility_found, "4x2"), binding.result.text.toString())
        assertTrue(yuvFrame.closed)
        // Both frames came within 30 seconds: one construction was logged.
        assertEquals(1, logged())

        // A 45-degree rotation is refused with an exception rather than scanned.
        val error = assertThrows(IllegalArgumentException::class.java) { screen.analyzer.analyze(Proxy(yuvFrame.getImage(), 45)) }
        assertEquals("Invalid rotation. Only 0, 90, 180, 270 are supported currently.", error.message)
        // A proxy with no image is still closed.
        Proxy(null, 0).also { screen.analyzer.analyze(it); assertTrue(it.closed) }

        // Advancing the looper clock past 30 seconds makes the next frame log a second
        // construction.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS)
        screen.analyzer.analyze(Proxy(yuvFrame.getImage(), 0))
        assertEquals(2, logged())
    }

    @Test
    fun theSignInAndCreateAccountAreasGoWhereTheLandingScreensDo() {
        val activity: FragmentActivity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Each pair is a clickable area on the eligibility screen and the destination it must
        // reach; navigating back to the eligibility screen first gives each area a fresh start.
        for ((area, destination) in listOf(R.id.check_eligibility_sign_in to R.id.sign_in_fragment, R.id.check_eligibility_layout_create_account to R.id.sign_up_fragment)) {
            navController.navigate(R.id.check_eligibility_fragment)
            idle()
            activity.requireViewById<View>(area).performClick()
            idle()
            assertEquals(destination, navController.currentDestination?.id)
        }
    }
}
