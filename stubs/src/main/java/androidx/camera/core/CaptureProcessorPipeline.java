/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class CaptureProcessorPipeline {
    /** The lock (mLock). */
    public final Object h = new Object();
    /** The close completer (mCloseCompleter). */
    public CallbackToFutureAdapter.Completer<Void> k;
}
