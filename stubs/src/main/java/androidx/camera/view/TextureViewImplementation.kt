/* Stand-in for CameraX view's TextureViewImplementation (not served): the next-frame completer. */
package androidx.camera.view

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicReference

class TextureViewImplementation {
    @JvmField val nextFrameCompleter = AtomicReference<CallbackToFutureAdapter.Completer<Void>>()
}
