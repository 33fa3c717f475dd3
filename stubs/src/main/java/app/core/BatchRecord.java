/* Stand-in for the ML Kit telemetry record (5 proto fields) that BatchEncoder encodes; ML Kit is not served. */
package app.core;

public final class BatchRecord {
}
