package livedata

import androidx.lifecycle.LifecycleOwner
import com.garvemex.fismobile.api.exception.ApiException
import kotlinx.coroutines.CoroutineScope
import util.LoadableRequest

/**
 * A request whose answer is handled once: a screen that observes it again later (its view made anew) does not get
 * an answer that was already handled, but does get one that came while no screen handled it.
 */
class ResultEvent<T> : LoadableRequest<ResultEvent.Answer<T>>() {
    class Answer<T>(val value: T) {
        var handled = false
    }

    fun load(scope: CoroutineScope, block: suspend () -> T) = loadInScope(scope) { Answer(block()) }

    fun observeEvent(
        owner: LifecycleOwner, onSuccess: (T) -> Unit, onFinished: () -> Unit, onLoading: () -> Unit, onError: (ApiException) -> Unit
    ) = observe(owner, {
        if (!it.handled) {
            it.handled = true
            onSuccess(it.value)
        }
    }, onLoading, onFinished, onError)

    /** Like [observeEvent], but leaves the answer to the screen that handles it. */
    fun observePending(owner: LifecycleOwner, onSuccess: (T) -> Unit, onFinished: () -> Unit, onLoading: () -> Unit, onError: (ApiException) -> Unit) =
        observe(owner, { if (!it.handled) onSuccess(it.value) }, onLoading, onFinished, onError)
}
