/*
 * Saves the state of a suspended ParticipantHsaProvider.getDataPartners call and calls
 * getDataPartners again with this object whenever the coroutine library resumes it with a value.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.ParticipantHsaProvider", f = "ParticipantHsaProvider.kt", l = 20, m = "getDataPartners")
public final class ParticipantDataPartnersContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ParticipantHsaProvider provider;

    public ParticipantDataPartnersContinuation(ParticipantHsaProvider provider, Continuation<? super ParticipantDataPartnersContinuation> completion) {
        // super keeps the caller's continuation, which is resumed with the final result once
        // getDataPartners stops suspending.
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // Returns either the final value or the suspension marker straight to the library.
        return this.provider.getDataPartners(null, null, null, this);
    }
}
