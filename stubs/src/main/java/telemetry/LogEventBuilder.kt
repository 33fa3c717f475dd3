/* Stand-in for vision-common's telemetry event builder (see VisionLogger). */
package telemetry

class LogEventBuilder {
    @JvmField var i: InputImageDetails? = null
}
