/*
 * Holds the suspended state of PharmacyProvider.searchPharmacies and re-enters that method with
 * this object each time the coroutine library resumes it.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.PharmacyProvider", f = "PharmacyProvider.kt", l = 12, m = "searchPharmacies")
public final class PharmacySearchContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    /**
     * Final and set once, so every resume calls back into the same PharmacyProvider.
     */
    public final PharmacyProvider provider;

    public PharmacySearchContinuation(PharmacyProvider provider, Continuation<? super PharmacySearchContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // The two int arguments go in as 0 and the others as null, since the resumed call reads
        // its state from this continuation.
        return this.provider.searchPharmacies(null, 0, null, 0, this);
    }
}
