/*
 * Saves the state of a suspended MfaAuthProvider.otpAuth call and calls otpAuth again with this
 * object each time the coroutine library resumes it.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.MfaAuthProvider", f = "MfaAuthProvider.kt", l = 80, m = "otpAuth")
public final class MfaOtpAuthContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final MfaAuthProvider provider;

    public MfaOtpAuthContinuation(MfaAuthProvider provider, Continuation<? super MfaOtpAuthContinuation> completion) {
        // The caller's continuation is stored by the base class and is resumed once otpAuth
        // finishes without suspending.
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // Both other arguments are null, and the call depends on this continuation for its state.
        return this.provider.otpAuth(null, null, this);
    }
}
