/*
 * Subclass that takes the camera and device quirks along with the shared collaborators. It adds no
 * behavior, so each session call gets the base class's immediate answers.
 */
package app.camera;

import android.os.Handler;

import androidx.camera.camera2.internal.CaptureSessionRepository;
import androidx.camera.core.impl.Quirks;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for CameraX camera2's SynchronizedCaptureSessionImpl: the variant that works around the quirks. */
public class SynchronizedCaptureSessionImpl extends SynchronizedCaptureSessionBaseImpl {
    public SynchronizedCaptureSessionImpl(Handler handler, Quirks cameraQuirks, Quirks deviceQuirks, CaptureSessionRepository repository, Executor executor, ScheduledExecutorService scheduler) {
        // The quirk sets are dropped, and the other arguments are passed on in the base order,
        // handler last.
        super(repository, executor, scheduler, handler);
    }
}
