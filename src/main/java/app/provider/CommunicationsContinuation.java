/*
 * Holds the suspended state of CommunicationsProvider.getCommunications and calls that method
 * again each time the coroutine library resumes this object.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.CommunicationsProvider", f = "CommunicationsProvider.kt", l = 17, m = "getCommunications")
public final class CommunicationsContinuation extends ContinuationImpl {

    public Object result;
    /**
     * ORing in the sign bit leaves the low 31 bits as they were, so a label of 1 becomes
     * -2147483647.
     */
    public int label;
    public final CommunicationsProvider provider;

    public CommunicationsContinuation(CommunicationsProvider provider, Continuation<? super CommunicationsContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // The two booleans go in as false and the rest as null, because the resumed call reads its
        // state from this object.
        return this.provider.getCommunications(null, null, null, false, false, this);
    }
}
