package com.garvemex.fismobile.api.exception

import java.io.IOException

/**
 * A failed call to the back end: [code] is the HTTP status (0 when no answer came) and the message is the one
 * to show.
 */
class ApiException(message: String?, val code: Int = 0, cause: Throwable? = null) : IOException(message, cause)
