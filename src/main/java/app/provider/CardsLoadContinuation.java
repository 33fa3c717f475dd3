/*
 * Keeps the state of a suspended CardsProvider.cards call and re-enters cards whenever the
 * coroutine library resumes it with the awaited value.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.CardsProvider", f = "CardsProvider.kt", l = 19, m = "cards")
public final class CardsLoadContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final CardsProvider provider;

    public CardsLoadContinuation(CardsProvider provider, Continuation<? super CardsLoadContinuation> completion) {
        // Links to the caller's continuation, which the library resumes once cards returns a final
        // value.
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // Only this continuation carries state into the call, and the other three arguments are
        // null.
        return this.provider.cards(null, null, null, this);
    }
}
