/*
 * Keeps a suspended TransactionsProvider.fxClaimLines call across suspension and re-enters
 * fxClaimLines with this object whenever the coroutine library resumes it.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.TransactionsProvider", f = "TransactionsProvider.kt", l = 33, m = "fxClaimLines")
public final class TransactionsFxClaimLinesContinuation extends ContinuationImpl {

    /**
     * Set on every resume to the value passed in, which is either the awaited result or a wrapped
     * failure.
     */
    public Object result;
    public int label;
    public final TransactionsProvider provider;

    public TransactionsFxClaimLinesContinuation(TransactionsProvider provider, Continuation<? super TransactionsFxClaimLinesContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // All four other arguments are null, and the resumed call relies on this continuation for
        // its state.
        return this.provider.fxClaimLines(null, null, null, null, this);
    }
}
