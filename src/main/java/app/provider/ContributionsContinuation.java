package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Saved state for a suspended ContributionsProvider.getContributions call, kept across resumes.
 */
@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.ContributionsProvider", f = "ContributionsProvider.kt", l = 41, m = "getContributions")
public final class ContributionsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ContributionsProvider provider;

    public ContributionsContinuation(ContributionsProvider provider, Continuation<? super ContributionsContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Set before re-entry so getContributions reads the resumed value from this object.
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // The long argument is 0 on every resume; progress is tracked in label.
        return this.provider.getContributions(null, null, null, 0L, this);
    }
}
