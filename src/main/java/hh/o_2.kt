package hh

/** The app's flag test. */
object o_2 {
    /** True when [flags] holds every bit of [code]; no flags hold none. */
    @JvmStatic
    fun k(flags: Int?, code: Int) = flags != null && flags and code == code
}
