/*
 * Holds the suspended state of MfaAuthProvider.smsAuth and re-enters smsAuth with itself whenever
 * the coroutine library resumes it with the awaited value.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.MfaAuthProvider", f = "MfaAuthProvider.kt", l = 72, m = "smsAuth")
public final class MfaSmsAuthContinuation extends ContinuationImpl {

    /**
     * Receives the resumed value on each call to invokeSuspend, which is either the awaited result
     * or a wrapped failure.
     */
    public Object result;
    public int label;
    public final MfaAuthProvider provider;

    public MfaSmsAuthContinuation(MfaAuthProvider provider, Continuation<? super MfaSmsAuthContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // Whatever smsAuth returns, a final value or the suspension marker, goes back to the
        // library.
        return this.provider.smsAuth(null, null, this);
    }
}
