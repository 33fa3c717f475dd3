/*
 * Holds the suspended state of ViewBeneficiariesProvider.dependents and re-enters dependents with
 * itself whenever the coroutine library delivers the awaited value to this object.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.ViewBeneficiariesProvider", f = "ViewBeneficiariesProvider.kt", l = 79, m = "dependents")
public final class ViewBeneficiariesDependentsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    /**
     * Final and set once, so each resume goes back to the same ViewBeneficiariesProvider instance.
     */
    public final ViewBeneficiariesProvider provider;

    public ViewBeneficiariesDependentsContinuation(ViewBeneficiariesProvider provider, Continuation<? super ViewBeneficiariesDependentsContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // The three other arguments are null, and whatever dependents returns, a final value or
        // the suspension marker, goes back to the library.
        return this.provider.dependents(null, null, null, this);
    }
}
