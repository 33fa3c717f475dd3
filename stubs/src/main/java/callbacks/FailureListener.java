/* Stand-in for an unserved Play services wrapper: a listener told a failure message. */
package callbacks;

public interface FailureListener {
    void onFailure(String message);
}
