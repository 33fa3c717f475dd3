package logging

import android.util.Log

/** Logs an error under the class name of [tag]. */
fun logError(tag: Any, message: String?) {
    Log.e(tag.javaClass.simpleName, message.orEmpty())
}

object Logger {
    fun error(tag: Any, message: String?) = logError(tag, message)
}

object FragmentLogging {
    @JvmStatic
    fun logError(tag: Any, message: String?) = logging.logError(tag, message)
}
