/* Stand-in for the ML Kit telemetry record (3 proto fields) that SessionEncoder encodes; ML Kit is not served. */
package app.core;

public final class SessionRecord {
}
