/*
 * Stores state for a suspended ConditionsProvider.getVendorConditions call, and on resume records
 * the delivered value and calls the method again with itself as its only argument.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.ConditionsProvider", f = "ConditionsProvider.kt", l = 23, m = "getVendorConditions")
public final class ConditionsVendorContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ConditionsProvider provider;

    public ConditionsVendorContinuation(ConditionsProvider provider, Continuation<? super ConditionsVendorContinuation> completion) {
        // The completion is the caller's continuation, and the library resumes it once
        // getVendorConditions returns something other than the suspension marker.
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getVendorConditions(this);
    }
}
