/* Stand-in for ML Kit's telemetry encoder registry (not served): maps a record type to its encoder. */
package registration;

import encoding.ValueEncoder;

public interface EncoderRegistry {
    void register(Class<?> type, ValueEncoder encoder);
}
