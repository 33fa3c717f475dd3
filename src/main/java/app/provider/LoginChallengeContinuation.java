/*
 * Holds the suspended state of LoginProvider.challenge and calls challenge again with this object
 * whenever the coroutine library resumes it with a value.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.LoginProvider", f = "LoginProvider.kt", l = 92, m = "challenge")
public final class LoginChallengeContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    /**
     * Final and set once, so every resume goes back to the LoginProvider that started the call.
     */
    public final LoginProvider provider;

    public LoginChallengeContinuation(LoginProvider provider, Continuation<? super LoginChallengeContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // The single non-continuation argument is null, since the resumed call reads its state
        // from here.
        return this.provider.challenge(null, this);
    }
}
