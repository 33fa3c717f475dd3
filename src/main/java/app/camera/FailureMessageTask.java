package app.camera;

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

    @Override
    public void run() {
        ((j6.k0_2.a_2) target).a(message);
    }
}
