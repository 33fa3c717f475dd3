/* Stand-in for the ML Kit telemetry record (5 proto fields) that ReportEncoder encodes; ML Kit is not served. */
package app.core;

public final class ReportRecord {
}
