/*
 * Keeps a suspended DependentsProvider.dependents call alive across suspension and re-enters
 * dependents with this object when the coroutine library resumes it.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.DependentsProvider", f = "DependentsProvider.kt", l = 39, m = "dependents")
public final class DependentsContinuation extends ContinuationImpl {

    /**
     * Set on each resume to the value the library passes in, which is either the awaited result or
     * a wrapped failure.
     */
    public Object result;
    public int label;
    public final DependentsProvider provider;

    public DependentsContinuation(DependentsProvider provider, Continuation<? super DependentsContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // Whatever dependents returns, a final value or the suspension marker, goes straight back
        // to the library.
        return this.provider.dependents(null, null, null, this);
    }
}
