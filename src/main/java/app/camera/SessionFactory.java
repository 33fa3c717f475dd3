/*
 * Chooses which capture session implementation a camera uses based on its quirks, and exposes it
 * through SessionOperations. Builder reads both quirk sets once in its constructor and records
 * whether any workaround is needed. build() then creates SynchronizedCaptureSessionImpl when one
 * is needed and the base implementation otherwise, and the factory only holds that choice.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import androidx.camera.camera2.internal.CaptureSessionRepository;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.utils.executor.HandlerScheduledExecutorService;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SessionFactory {
    /**
     * Typed as the interface; the object behind it is the base implementation or the subclass
     * chosen in build().
     */
    public final SessionOperations operations;

    public static final class Builder {
        /**
         * Quirks checked for the preview orientation and secondary-session surface cases, and
         * given to WaitForRepeatingRequestStart.
         */
        public final Quirks characteristics;
        public final Executor executor;
        /**
         * Quirks checked for the closed-TextureView and missing onClosed cases.
         */
        public final Quirks extraCharacteristics;
        public final Handler handler;
        public final CaptureSessionRepository sessionConfig;
        public final ScheduledExecutorService scheduler;
        /**
         * True when any workaround applies; build() reads it to pick the implementation.
         */
        public final boolean needsReprocessing;

        public Builder(Handler handler, Quirks characteristics, Quirks extraCharacteristics, CaptureSessionRepository sessionConfig, SequentialExecutor executor, HandlerScheduledExecutorService scheduler) {
            this.executor = executor;
            this.scheduler = scheduler;
            this.handler = handler;
            this.sessionConfig = sessionConfig;
            this.characteristics = characteristics;
            this.extraCharacteristics = extraCharacteristics;
            // All inputs are read once here; a quirk that appears later does not change the
            // choice. Any single quirk, WaitForRepeatingRequestStart's flag, or a CaptureSessionOnClosedNotCalledQuirk entry is enough.
            boolean extraQuirk = extraCharacteristics.contains(TextureViewIsClosedQuirk.class);
            boolean quirk = characteristics.contains(PreviewOrientationIncorrectQuirk.class);
            boolean quirk2 = characteristics.contains(ConfigureSurfaceToSecondarySessionFailQuirk.class);
            this.needsReprocessing = extraQuirk || quirk || quirk2 || new WaitForRepeatingRequestStart(characteristics).a
                    || extraCharacteristics.get(CaptureSessionOnClosedNotCalledQuirk.class) != null;
        }

        /**
         * Each call creates a new session object from the same stored inputs, so one builder can
         * produce several factories.
         */
        public final SessionFactory build() {
            SynchronizedCaptureSessionBaseImpl sessionOperations;
            // Only the SynchronizedCaptureSessionImpl variant receives both characteristics objects.
            if (this.needsReprocessing) {
                sessionOperations = new SynchronizedCaptureSessionImpl(handler, characteristics, extraCharacteristics, sessionConfig, executor, scheduler);
            } else {
                // The base variant receives neither quirk set, only the repository, executors and
                // handler.
                sessionOperations = new SynchronizedCaptureSessionBaseImpl(sessionConfig, executor, scheduler, handler);
            }
            return new SessionFactory(sessionOperations);
        }
    }

    /**
     * Both implementations that build() can create satisfy this interface through
     * SynchronizedCaptureSessionBaseImpl.
     */
    public interface SessionOperations {
        ListenableFuture releaseAll(ArrayList surfaces);

        ListenableFuture<Void> configureSession(CameraDevice cameraDevice, SessionConfigurationCompat sessionConfiguration, List<DeferrableSurface> surfaces);

        boolean stop();
    }

    public SessionFactory(SynchronizedCaptureSessionBaseImpl sessionOperations) {
        this.operations = sessionOperations;
    }
}
