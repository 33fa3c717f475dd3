/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class DeferrableSurface {
    /** The lock (mLock). */
    public final Object a = new Object();
    /** The termination completer (mTerminationCompleter). */
    public CallbackToFutureAdapter.Completer<Void> d;
}
