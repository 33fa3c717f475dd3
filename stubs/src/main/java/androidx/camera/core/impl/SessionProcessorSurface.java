/* Stand-in for CameraX (a device; not served): only the members the app's copies of CameraX code use. */
package androidx.camera.core.impl;

public class SessionProcessorSurface extends DeferrableSurface {
}
