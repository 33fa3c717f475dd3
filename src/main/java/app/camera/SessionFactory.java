package app.camera;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds whichever session implementation the builder picked.
 */
public final class SessionFactory {
    public final SessionOperations operations;

    public static final class Builder {
        public final d.w_2 characteristics;
        public final Executor executor;
        public final d.w_2 extraCharacteristics;
        public final Handler handler;
        public final j1_2 sessionConfig;
        public final ScheduledExecutorService scheduler;
        public final boolean needsReprocessing;

        public Builder(Handler handler, d.w_2 characteristics, d.w_2 extraCharacteristics, j1_2 sessionConfig, x.g_2 executor, x.b_2 scheduler) {
            this.executor = executor;
            this.scheduler = scheduler;
            this.handler = handler;
            this.sessionConfig = sessionConfig;
            this.characteristics = characteristics;
            this.extraCharacteristics = extraCharacteristics;
            // All inputs are read once here; a quirk that appears later does not change the
            // choice. Any single quirk, t.m_2's flag, or an s.g_2 entry is enough.
            boolean extraQuirk = extraCharacteristics.e(s.y_2.class);
            boolean quirk = characteristics.e(s.u_2.class);
            boolean quirk2 = characteristics.e(s.i_2.class);
            this.needsReprocessing = extraQuirk || quirk || quirk2 || new t.m_2(characteristics).a
                    || extraCharacteristics.f(s.g_2.class) != null;
        }

        public final SessionFactory build() {
            c2_2 sessionOperations;
            // Only the e2_2 variant receives both characteristics objects.
            if (this.needsReprocessing) {
                sessionOperations = new e2_2(handler, characteristics, extraCharacteristics, sessionConfig, executor, scheduler);
            } else {
                sessionOperations = new c2_2(sessionConfig, executor, scheduler, handler);
            }
            return new SessionFactory(sessionOperations);
        }
    }

    public interface SessionOperations {
        x5.a_2 releaseAll(ArrayList surfaces);

        x5.a_2<Void> configureSession(CameraDevice cameraDevice, r.i_2 sessionConfiguration, List<androidx.camera.core.impl.j0_2> surfaces);

        boolean stop();
    }

    public SessionFactory(c2_2 sessionOperations) {
        this.operations = sessionOperations;
    }
}
