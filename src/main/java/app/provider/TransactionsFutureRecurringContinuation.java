/*
 * Holds the suspended state of TransactionsProvider.futureRecurringPayments and calls that method
 * again with itself whenever the coroutine library resumes it with the awaited value.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.TransactionsProvider", f = "TransactionsProvider.kt", l = 77, m = "futureRecurringPayments")
public final class TransactionsFutureRecurringContinuation extends ContinuationImpl {

    public Object result;
    /**
     * ORing in the sign bit keeps the low 31 bits, so a label of 1 becomes -2147483647 and a label
     * of 0 becomes Integer.MIN_VALUE.
     */
    public int label;
    public final TransactionsProvider provider;

    public TransactionsFutureRecurringContinuation(TransactionsProvider provider, Continuation<? super TransactionsFutureRecurringContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // Whatever comes back, a final value or the suspension marker, is returned to the library
        // unchanged.
        return this.provider.futureRecurringPayments(null, null, null, this);
    }
}
