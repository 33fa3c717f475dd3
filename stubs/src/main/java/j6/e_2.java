/* Stand-in (see k0_2): the listener [b] bound to the executor [a]. */
package j6;

import java.util.concurrent.Executor;

public final class e_2 implements k0_2.a_2 {
    public final Executor a;
    public final k0_2.a_2 b;

    public e_2(Executor a, k0_2.a_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void a(String message) {
        b.a(message);
    }
}
