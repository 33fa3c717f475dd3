/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.ScheduledExecutorService;

public abstract class HandlerScheduledExecutorService implements ScheduledExecutorService {
}
