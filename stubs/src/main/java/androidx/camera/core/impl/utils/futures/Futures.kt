/* Stand-in for CameraX's Futures (not served): hands a future's outcome to a completer. */
package androidx.camera.core.impl.utils.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object Futures {
    /** With the identity function: [completer] gets [future]'s value or failure. */
    @JvmStatic
    fun propagateTransform(propagateCancel: Boolean, future: ListenableFuture<Any?>, completer: CallbackToFutureAdapter.Completer<Any?>, executor: Executor) =
        future.addListener({
            try {
                completer.set(future.get())
            } catch (e: ExecutionException) {
                completer.setException(e.cause ?: e)
            }
        }, executor)
}
