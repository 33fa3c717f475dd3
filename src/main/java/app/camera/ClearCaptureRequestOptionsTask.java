/*
 * Completes a CallbackToFutureAdapter future with a null value when run, so whoever waits on it
 * sees the clear step finish.
 */
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Mode 5: Camera2CameraControl's clearCaptureRequestOptions step, run on its executor: the completer is done. */
public final class ClearCaptureRequestOptionsTask implements Runnable {
    private final int mode;
    private final Object control;
    private final Object completer;

    public ClearCaptureRequestOptionsTask(int mode, Object control, Object completer) {
        this.mode = mode;
        this.control = control;
        this.completer = completer;
    }

    /**
     * Setting null resolves the future successfully, and the completer must be a Completer.
     */
    @Override
    public void run() {
        ((CallbackToFutureAdapter.Completer) completer).set(null);
    }
}
