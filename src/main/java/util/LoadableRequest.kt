/*
 * Wraps one asynchronous load and exposes its state as three LiveData values: the result, a
 * loading flag and the last ApiException. loadInScope runs the block in a coroutine, sets loading
 * to true before it and to false after it, and stores either the value or the error. observe
 * attaches only the callbacks the caller passes, bound to the given lifecycle.
 */
package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garvemex.fismobile.api.exception.ApiException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A loadable request that can provide loading data.
 */
open class LoadableRequest<T>(mutable: Boolean = false) {

    internal val loading = AppLiveData<Boolean>()
    internal val error = AppLiveData<ApiException>()
    @JvmField internal val data = if (mutable) AppLiveData<T>() else MutableLiveData<T>()

    fun getValue(): T? =
        data.value

    fun loadInScope(scope: CoroutineScope, l: suspend () -> T) {
        scope.launch {
            // LiveData values are assigned directly, which MutableLiveData allows only on the main
            // thread, so the scope must dispatch there.
            loading.value = true
            try {
                data.value = l()
            } catch (e: ApiException) {
                error.value = e
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Java form of [loadInScope]: [block] is a compiled suspend block (a SuspendLambda of arity 1).
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, block: (Continuation<T>) -> Any?) {
        loadInScope(scope, block as suspend () -> T)
    }

    fun observe(
        viewLifecycleOwner: LifecycleOwner,
        onSuccess: ((T) -> Unit)? = null,
        onLoading: (() -> Unit)? = null,
        onFinished: (() -> Unit)? = null,
        onError: ((ApiException) -> Unit)? = null
    ) {
        // The loading flag is observed only if one of these callbacks is given. A false or null
        // value counts as finished.
        if (onLoading != null || onFinished != null) {
            loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading == true) onLoading?.invoke() else onFinished?.invoke()
            }
        }
        onSuccess?.let {
            data.observe(viewLifecycleOwner) { value -> it(value) }
        }
        onError?.let {
            error.observe(viewLifecycleOwner) { e -> it(e) }
        }
    }
}
