/* Stand-in for vision-common's telemetry event builder (see d4.VisionLogger). */
package k2

class c_2 {
    @JvmField var i: d4.s5_2? = null
}
