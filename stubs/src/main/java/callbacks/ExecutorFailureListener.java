/* Stand-in (see FailureListener): the listener [b] bound to the executor [a]. */
package callbacks;

import java.util.concurrent.Executor;

public final class ExecutorFailureListener implements FailureListener {
    public final Executor a;
    public final FailureListener b;

    public ExecutorFailureListener(Executor a, FailureListener b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onFailure(String message) {
        b.onFailure(message);
    }
}
