/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.camera2.internal.compat.workaround;

import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk;

public class CamcorderProfileResolutionValidator {
    public CamcorderProfileResolutionValidator(CamcorderProfileResolutionQuirk quirk) {
    }
}
