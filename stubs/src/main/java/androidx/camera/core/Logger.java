/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.core;

public final class Logger {
    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
