/*
 * Stand-ins for CameraX camera2 classes that R8 moved into app.camera (not served): Camera2CapturePipeline (h0_2),
 * FocusMeteringControl (r1) and its capture callback (q1_2), ProcessingCaptureSession (x1_2), SessionProcessor (h1_2),
 * Camera2RequestProcessor (s0_2); members under the callers' names.
 */
package app.camera

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.SessionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter

class h0_2 {
    /** Camera2CameraControlImpl: its focus-metering control and request submission. */
    class Control(@JvmField val h: r1) {
        @JvmField val submitted = ArrayList<CaptureConfig>()
        fun q(configs: List<CaptureConfig>) { submitted += configs }
    }

    /** OverrideAeModeForStillCapture. */
    class AeMode { @JvmField var b = false }

    class a_2(@JvmField val a: Control, @JvmField val b: AeMode)
    class e_2 { @JvmField var a: CallbackToFutureAdapter.Completer<*>? = null }
}

class r1(@JvmField val b: Boolean, @JvmField val c: Int) {
    @JvmField var a: h0_2.Control? = null
}

class q1_2(@JvmField val completer: CallbackToFutureAdapter.Completer<*>) : CameraCaptureCallback()

open class h1_2 {
    var started = false
    fun e() { started = true }
}

class s0_2(processor: h1_2, surfaces: ArrayList<*>)

class x1_2(@JvmField val d: h1_2, @JvmField val g: SessionConfig) {
    enum class b_2 { SESSION_INITIALIZED, ON_CAPTURE_SESSION_STARTED }

    @JvmField var i = b_2.SESSION_INITIALIZED
    @JvmField val a_5 = d
    @JvmField var f: SessionConfig? = null
    @JvmField var j: Array<CaptureConfig>? = null
    @JvmField val issued = ArrayList<Any?>()
    fun g(config: SessionConfig) { issued += config }
    fun d(configs: List<*>) { issued.addAll(configs) }
}
