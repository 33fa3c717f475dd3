package util

/** True when [flags] holds every bit of [code]; no flags hold none. */
fun hasAllFlags(flags: Int?, code: Int) = flags != null && flags and code == code
