/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.lifecycle;

import androidx.camera.core.CameraX;

public final class ProcessCameraProvider {
    /** The app's instance (sAppInstance). */
    public static final ProcessCameraProvider f = new ProcessCameraProvider();
    /** Its CameraX (mCameraX). */
    public CameraX e;
}
