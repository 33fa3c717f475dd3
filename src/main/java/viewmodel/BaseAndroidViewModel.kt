package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the app's view models that use the application.
 */
open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {
    protected fun <T> newRequestState() = RequestState<T>()
}
