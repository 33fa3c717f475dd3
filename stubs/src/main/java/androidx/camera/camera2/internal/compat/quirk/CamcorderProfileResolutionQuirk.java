/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class CamcorderProfileResolutionQuirk implements Quirk {
}
