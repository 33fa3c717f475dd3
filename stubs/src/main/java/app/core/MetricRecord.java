/* Stand-in for the ML Kit telemetry record (4 proto fields) that MetricEncoder encodes; ML Kit is not served. */
package app.core;

public final class MetricRecord {
}
