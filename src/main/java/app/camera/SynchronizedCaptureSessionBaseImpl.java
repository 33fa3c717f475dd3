/*
 * Carries out the session operations without any camera. Releasing surfaces hands the same list
 * back at once, configuring a session always fails, and stopping reports that nothing stopped. The
 * constructor keeps none of its arguments, so each call answers at once on the caller's thread.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import androidx.camera.camera2.internal.CaptureSessionRepository;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for CameraX camera2's SynchronizedCaptureSessionBaseImpl (no camera here): opens nothing. */
public class SynchronizedCaptureSessionBaseImpl implements SessionFactory.SessionOperations {
    public SynchronizedCaptureSessionBaseImpl(CaptureSessionRepository repository, Executor executor, ScheduledExecutorService scheduler, Handler handler) {
    }

    @Override
    public ListenableFuture releaseAll(ArrayList surfaces) {
        // The future is already complete with the given list, so its listeners run at once.
        return Futures.immediateFuture(surfaces);
    }

    @Override
    public ListenableFuture<Void> configureSession(CameraDevice cameraDevice, SessionConfigurationCompat sessionConfiguration, List<DeferrableSurface> surfaces) {
        // Callers see this failure through the future's get or its callbacks, as an
        // ExecutionException wrapping the IllegalStateException.
        return Futures.immediateFailedFuture(new IllegalStateException("No camera"));
    }

    @Override
    public boolean stop() {
        // A result of false tells callers that no session was stopped.
        return false;
    }
}
