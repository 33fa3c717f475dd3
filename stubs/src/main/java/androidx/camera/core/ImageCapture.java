/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.core;

public class ImageCapture {
    public static final Defaults DEFAULT_CONFIG = new Defaults();

    public static final class Defaults {
    }
}
