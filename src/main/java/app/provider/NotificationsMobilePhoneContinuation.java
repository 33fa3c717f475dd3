/*
 * Keeps a suspended NotificationsProvider.getMobilePhoneNumbers call alive across suspension and
 * calls that method again with itself when the coroutine library resumes it.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garvemex.fismobile.repository.provider.NotificationsProvider", f = "NotificationsProvider.kt", l = 56, m = "getMobilePhoneNumbers")
public final class NotificationsMobilePhoneContinuation extends ContinuationImpl {

    public Object result;
    /**
     * ORing in the sign bit leaves the low 31 bits unchanged, so a label of 2 becomes -2147483646.
     */
    public int label;
    public final NotificationsProvider provider;

    public NotificationsMobilePhoneContinuation(NotificationsProvider provider, Continuation<? super NotificationsMobilePhoneContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the provider method to reuse this continuation on resume.
        this.label |= Integer.MIN_VALUE;
        // The three other arguments are null, because state for the resumed call travels in this
        // object.
        return this.provider.getMobilePhoneNumbers(null, null, null, this);
    }
}
