package util

import androidx.lifecycle.MutableLiveData

/**
 * The app's LiveData of a request's states.
 */
open class AppLiveData<T> : MutableLiveData<T>()
