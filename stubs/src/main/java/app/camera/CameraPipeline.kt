/*
 * Stand-ins for CameraX camera2 classes (not served) that the app's copies of CameraX code in app.camera call:
 * Camera2CapturePipeline, FocusMeteringControl and its AE precapture callback, ProcessingCaptureSession,
 * SessionProcessor and Camera2RequestProcessor; members under the callers' names.
 */
package app.camera

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.SessionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter

class Camera2CapturePipeline {
    /** Camera2CameraControlImpl: its focus-metering control and request submission. */
    class Control(@JvmField val focusMeteringControl: FocusMeteringControl) {
        @JvmField val submitted = ArrayList<CaptureConfig>()
        fun q(configs: List<CaptureConfig>) { submitted += configs }
    }

    /** OverrideAeModeForStillCapture. */
    class AeMode { @JvmField var b = false }

    class AePreCaptureTask(@JvmField val cameraControl: Control, @JvmField val b: AeMode)
    class ResultListener { @JvmField var completer: CallbackToFutureAdapter.Completer<*>? = null }
}

class FocusMeteringControl(@JvmField val b: Boolean, @JvmField val c: Int) {
    @JvmField var a: Camera2CapturePipeline.Control? = null
}

class AePreCaptureCallback(@JvmField val completer: CallbackToFutureAdapter.Completer<*>) : CameraCaptureCallback()

open class SessionProcessor {
    var started = false
    fun onCaptureSessionStart() { started = true }
}

class Camera2RequestProcessor(processor: SessionProcessor, surfaces: ArrayList<*>)

class ProcessingCaptureSession(@JvmField val sessionProcessor: SessionProcessor, @JvmField val g: SessionConfig) {
    enum class ProcessorState { SESSION_INITIALIZED, ON_CAPTURE_SESSION_STARTED }

    @JvmField var processorState = ProcessorState.SESSION_INITIALIZED
    @JvmField var sessionConfig: SessionConfig? = null
    @JvmField var j: Array<CaptureConfig>? = null
    @JvmField val issued = ArrayList<Any?>()
    fun g(config: SessionConfig) { issued += config }
    fun d(configs: List<*>) { issued.addAll(configs) }
}
