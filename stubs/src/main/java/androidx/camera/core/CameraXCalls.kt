/*
 * Stand-ins for CameraX (a device; not served): the members CallbackDispatcher's copies of CameraX code call.
 */
@file:JvmName("CameraXCalls")
package androidx.camera.core

import androidx.concurrent.futures.CallbackToFutureAdapter

interface CameraControl {
    class OperationCanceledException(message: String) : Exception(message)
}

class ProcessingImageReader {
    @JvmField val a = Any()
    @JvmField var k: CallbackToFutureAdapter.Completer<*>? = null

    /** The reader's no-argument callback. */
    interface e_2 {
        fun c()
    }
}
