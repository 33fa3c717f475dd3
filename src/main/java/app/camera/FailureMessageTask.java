/*
 * Passes a stored failure message to a FailureListener when run, so the call can be posted to an
 * executor or handler.
 */
package app.camera;

import callbacks.FailureListener;

/** Mode 10: tells a failure listener the message. */
public final class FailureMessageTask implements Runnable {
    private final int mode;
    private final Object target;
    private final String message;

    public FailureMessageTask(int mode, Object target, String message) {
        this.mode = mode;
        this.target = target;
        this.message = message;
    }

    /**
     * The target must implement FailureListener, and the message passes through unchanged.
     */
    @Override
    public void run() {
        ((FailureListener) target).onFailure(message);
    }
}
