/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.core.impl.utils;

import android.content.Context;

public final class ContextUtil {
    public static Context getApplicationContext(Context context) {
        return context.getApplicationContext();
    }
}
