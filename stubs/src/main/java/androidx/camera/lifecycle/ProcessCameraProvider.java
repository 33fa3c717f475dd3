/*
 * Stand-in for CameraX (a device; not served): only the members the app and its copies of CameraX code use. The
 * camera's frames come from the source a run sets ([frames]); a bound analysis gets one every 100 ms until its
 * lifecycle owner is destroyed.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.function.Supplier;

public final class ProcessCameraProvider {
    /** The app's instance (sAppInstance). */
    public static final ProcessCameraProvider f = new ProcessCameraProvider();
    /** Its CameraX (mCameraX). */
    public CameraX e;
    /** The device's camera: the frame it takes now, or null while it gives none. */
    public static Supplier<ImageProxy> frames = () -> null;

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(f));
    }

    public void bindToLifecycle(LifecycleOwner owner, ImageAnalysis analysis) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                ImageProxy frame = frames.get();
                if (frame != null) {
                    analysis.executor.execute(() -> analysis.analyzer.analyze(frame));
                }
                handler.postDelayed(this, 100);
            }
        });
    }
}
