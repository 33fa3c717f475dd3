package errors

import app.ui.listeners.BaseFragment
import com.garvemex.fismobile.api.exception.ApiException

object ErrorReporting {
    /** Shows [error] over [activity] and gives the text to log: [prefix] and the message ([fallback] without one). */
    @JvmStatic
    fun report(activity: BaseFragment<*>, error: ApiException, fallback: String?, prefix: String, cause: Throwable): String {
        activity.showError(error)
        return activity.buildGenericErrorMessage(error, fallback, prefix, cause)
    }
}
