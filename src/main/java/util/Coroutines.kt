package util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A suspend block in the compiled form that Java code builds and hands to [LoadableRequest.launch]: invoking it
 * with a continuation runs [block].
 */
open class SuspendCall(private val block: suspend () -> Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}

/** Calls [call], a function in the compiled suspend form (its last parameter the continuation). */
suspend inline fun <T> suspendCall(crossinline call: (Continuation<T>) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn { call(it) }
