/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirks;

import java.util.Collections;

public final class CameraQuirks {
    /** No camera here: a camera without quirks. */
    public static Quirks get(String cameraId, CameraCharacteristicsCompat characteristics) {
        return new Quirks(Collections.emptyList());
    }
}
