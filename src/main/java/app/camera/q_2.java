package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Mode 5: Camera2CameraControl's clearCaptureRequestOptions step, run on its executor: the completer is done. */
public final class q_2 implements Runnable {
    private final int mode;
    private final Object a;
    private final Object b;

    public q_2(int mode, Object a, Object b) {
        this.mode = mode;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        ((CallbackToFutureAdapter.Completer) b).set(null);
    }
}
