/*
 * Saves the state of a suspended FaqProvider.faq call and re-enters faq with this object each time
 * the coroutine library resumes it.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.FaqProvider", f = "FaqProvider.kt", l = 8, m = "faq")
public final class FaqContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FaqProvider provider;

    public FaqContinuation(FaqProvider provider, Continuation<? super FaqContinuation> completion) {
        super((Continuation) completion);
        // The provider is fixed here, while super receives the caller's continuation to be resumed
        // with the final result.
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // The returned value, either a result or the suspension marker, is handed back to the
        // library.
        return this.provider.faq(null, null, this);
    }
}
