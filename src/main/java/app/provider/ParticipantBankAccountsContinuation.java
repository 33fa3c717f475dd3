/*
 * Carries a suspended ParticipantHsaProvider.getBankAccounts call across suspension, keeping a
 * participantId string alongside the resumed value, and re-enters getBankAccounts with itself on
 * each resume.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.ParticipantHsaProvider", f = "ParticipantHsaProvider.kt", l = 31, m = "getBankAccounts")
public final class ParticipantBankAccountsContinuation extends ContinuationImpl {

    /**
     * Kept on this object across suspension, so a value stored here lasts until the call resumes,
     * although this class neither sets nor reads it.
     */
    public String participantId;
    public Object result;
    public int label;
    public final ParticipantHsaProvider provider;

    public ParticipantBankAccountsContinuation(ParticipantHsaProvider provider, Continuation<? super ParticipantBankAccountsContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // All four other arguments are null, and the call takes its state from this continuation.
        return this.provider.getBankAccounts(null, null, null, null, this);
    }
}
