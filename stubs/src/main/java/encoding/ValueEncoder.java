/* Stand-in for ML Kit's telemetry value encoder (not served): encodes a record into an encoder context. */
package encoding;

public interface ValueEncoder {
    void encode(Object value, Object context);
}
