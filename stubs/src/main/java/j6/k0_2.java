/* Stand-in for an unserved Play services wrapper (j6): a listener told a failure message on its executor. */
package j6;

public interface k0_2 {
    interface a_2 {
        void a(String message);
    }
}
