/*
 * Carries a suspended DrugsProvider.searchDrugs call across suspension, and invokeSuspend stores
 * the resumed value, flags the label, then calls searchDrugs again with this object.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.DrugsProvider", f = "DrugsProvider.kt", l = 11, m = "searchDrugs")
public final class DrugsSearchContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    /**
     * Final reference set once in the constructor, so every resume calls back into this same
     * provider instance.
     */
    public final DrugsProvider provider;

    public DrugsSearchContinuation(DrugsProvider provider, Continuation<? super DrugsSearchContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        return this.provider.searchDrugs(null, this);
    }
}
