/*
 * Saves the state of a suspended ViewBeneficiariesProvider.viewBeneficiaries call and calls that
 * method again with this object each time the coroutine library resumes it.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.ViewBeneficiariesProvider", f = "ViewBeneficiariesProvider.kt", l = 25, m = "viewBeneficiaries")
public final class ViewBeneficiariesContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ViewBeneficiariesProvider provider;

    public ViewBeneficiariesContinuation(ViewBeneficiariesProvider provider, Continuation<? super ViewBeneficiariesContinuation> completion) {
        // super keeps the caller's continuation, resumed with the final result once
        // viewBeneficiaries returns without suspending.
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // The int argument goes in as 0 and the remaining ones as null, because state travels in
        // this object.
        return this.provider.viewBeneficiaries(null, null, null, 0, null, this);
    }
}
