package support

/** The error reporting of the screens (one reporter). */
typealias ErrorReporting = errors.ErrorReporting
