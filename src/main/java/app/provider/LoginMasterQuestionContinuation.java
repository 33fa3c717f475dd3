/*
 * Keeps a suspended LoginProvider.masterQuestion call across suspension and re-enters
 * masterQuestion with itself when the coroutine library delivers the awaited value.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.LoginProvider", f = "LoginProvider.kt", l = 99, m = "masterQuestion")
public final class LoginMasterQuestionContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LoginProvider provider;

    public LoginMasterQuestionContinuation(LoginProvider provider, Continuation<? super LoginMasterQuestionContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so masterQuestion reads the resumed value, possibly a wrapped
        // failure, from this object.
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // A final value returned here completes the caller's continuation, while the suspension
        // marker leaves it waiting.
        return this.provider.masterQuestion(null, this);
    }
}
