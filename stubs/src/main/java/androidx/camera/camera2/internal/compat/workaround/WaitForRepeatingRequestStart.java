/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.camera2.internal.compat.workaround;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk;
import androidx.camera.core.impl.Quirks;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class WaitForRepeatingRequestStart {
    /** mHasCaptureSessionStuckQuirk. */
    public final boolean a;
    /** mStartStreamingCompleter. */
    public CallbackToFutureAdapter.Completer<Void> d;

    public WaitForRepeatingRequestStart(Quirks cameraQuirks) {
        a = cameraQuirks.contains(CaptureSessionStuckQuirk.class);
    }
}
