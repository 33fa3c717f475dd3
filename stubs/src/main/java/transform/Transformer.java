/* Stand-in for ML Kit's telemetry payload transformer (not served): turns a value into the bytes to send. */
package transform;

public interface Transformer {
    Object apply(Object value);
}
