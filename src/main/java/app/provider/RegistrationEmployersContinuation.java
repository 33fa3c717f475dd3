/*
 * Keeps a suspended RegistrationProvider.employers call across suspension and calls employers
 * again with itself whenever the coroutine library delivers the awaited value.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.RegistrationProvider", f = "RegistrationProvider.kt", l = 32, m = "employers")
public final class RegistrationEmployersContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final RegistrationProvider provider;

    public RegistrationEmployersContinuation(RegistrationProvider provider, Continuation<? super RegistrationEmployersContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so employers reads the resumed value, either a result or a
        // wrapped failure, from this object.
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // A final value returned here completes the caller's continuation, while the suspension
        // marker leaves it waiting.
        return this.provider.employers(null, this);
    }
}
