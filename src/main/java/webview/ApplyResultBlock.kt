package webview

import app.ui.listeners.ResultEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The camera app's answer to the page: the photo it returned, or none when it was cancelled. */
class ApplyResultBlock(private val result: ResultEvent, private val fragment: BaseWebViewFragment, completion: Continuation<Unit>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        fragment.deliver(result.data?.data?.takeIf { result.ok }?.let { arrayOf(it) })
        return Unit
    }
}
