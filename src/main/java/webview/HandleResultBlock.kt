package webview

import android.net.Uri
import app.ui.listeners.ResultEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The chooser's answer to the page: the chosen files, or none when it was cancelled. */
class HandleResultBlock(private val result: ResultEvent, private val fragment: BaseWebViewFragment, completion: Continuation<Unit>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val data = result.data
        val clip = data?.clipData
        val uris = if (clip != null) Array(clip.itemCount) { clip.getItemAt(it).uri } else data?.data?.let { arrayOf<Uri>(it) }
        fragment.deliver(if (result.ok) uris else null)
        return Unit
    }
}
