/* Stand-in for ML Kit's telemetry encoder context (not served): where an encoder writes a record's fields. */
package encoding;

public interface EncoderContext {
}
