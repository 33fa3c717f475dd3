/*
 * Saves the state of a suspended RepaymentProvider.bankAccounts call and re-enters bankAccounts
 * with this object each time the coroutine library resumes it.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.RepaymentProvider", f = "RepaymentProvider.kt", l = 60, m = "bankAccounts")
public final class RepaymentBankAccountsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final RepaymentProvider provider;

    public RepaymentBankAccountsContinuation(RepaymentProvider provider, Continuation<? super RepaymentBankAccountsContinuation> completion) {
        // The base class keeps the caller's continuation to resume with the final result, and the
        // provider is fixed here.
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // The three other arguments are null, because the state needed on resume is carried in
        // this continuation.
        return this.provider.bankAccounts(null, null, null, this);
    }
}
