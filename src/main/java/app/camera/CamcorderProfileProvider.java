/*
 * Builds a resolution validator for one camera from its device quirks and keeps it in `provider`.
 * A camera id that is not an integer is only logged as a warning; construction goes on and the
 * quirks are still looked up with that id.
 */
package app.camera;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.internal.compat.quirk.CameraQuirks;
import androidx.camera.camera2.internal.compat.workaround.CamcorderProfileResolutionValidator;
import androidx.camera.core.Logger;

public class CamcorderProfileProvider {
    public Object provider;

    public CamcorderProfileProvider(String cameraId, CameraCharacteristicsCompat cameraCharacteristics) {
        try {
            // The parsed value is discarded; parsing only detects a non-numeric id.
            Integer.parseInt(cameraId);
        } catch (NumberFormatException nfe) {
            Logger.w("Camera2CamcorderProfileProvider", "Camera id is not an integer: " + cameraId + ", unable to create CamcorderProfileProvider");
        }
        // The quirk is null when the camera lacks it, and the validator receives it as it is.
        CamcorderProfileResolutionQuirk quirk = CameraQuirks.get(cameraId, cameraCharacteristics).get(CamcorderProfileResolutionQuirk.class);
        this.provider = new CamcorderProfileResolutionValidator(quirk);
    }
}
