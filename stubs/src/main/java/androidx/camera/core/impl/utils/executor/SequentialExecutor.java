/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

public abstract class SequentialExecutor implements Executor {
}
