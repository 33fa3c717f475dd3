/* Stand-in for the ML Kit telemetry record (2 proto fields) that TaskEncoder encodes; ML Kit is not served. */
package app.core;

public final class TaskRecord {
}
