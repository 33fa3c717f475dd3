package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models that need no application.
 */
open class BaseViewModel() : ViewModel() {
    /** For view models built with the application, which they don't keep. */
    constructor(application: Application) : this()

    protected fun <T> createEvent() = SingleEvent<T>()

    protected fun <T> newRequestState() = RequestState<T>()

    protected fun <T> newLoadState() = LoadState<T>()
}
