/* Stand-in for vision-common's telemetry event (see VisionLogger). */
package telemetry

class LogEvent(val builder: LogEventBuilder)
