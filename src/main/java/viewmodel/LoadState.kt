package viewmodel

import androidx.lifecycle.LifecycleOwner
import com.garvemex.fismobile.api.exception.ApiException
import util.LoadableRequest

/** A view model's loaded data (the Java code names this type). */
class LoadState<T> : LoadableRequest<T>() {
    fun observeState(owner: LifecycleOwner, onSuccess: (T) -> Unit, onFinished: () -> Unit, onLoading: () -> Unit, onError: (ApiException) -> Unit) =
        observe(owner, onSuccess, onLoading, onFinished, onError)
}
