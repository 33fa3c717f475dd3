/*
 * Wraps ApiNotificationService for the phone and notification settings. Only getMobilePhoneNumbers
 * keeps its own NotificationsMobilePhoneContinuation across the server's answer. Adding, deleting
 * and listing methods forward the caller's continuation, so their result is exactly what the
 * service returns.
 */
package app.provider;

import com.garvemex.fismobile.api.service.ApiNotificationService;

import java.util.Collections;

import kotlin.coroutines.Continuation;

import util.Results;

/** The mobile-number and notification-method calls of ApiNotificationService, as suspend functions in their compiled form. */
public final class NotificationsProvider {
    private final ApiNotificationService service;

    public NotificationsProvider(ApiNotificationService service) {
        this.service = service;
    }

    /** The participant's mobile phones; a null filter matches every phone. */
    public Object getMobilePhoneNumbers(String phoneId, String number, String status, Continuation<?> completion) {
        NotificationsMobilePhoneContinuation state;
        // The state is reused only when this method is re-entered with its own continuation,
        // flagged by the top bit of label.
        if (completion instanceof NotificationsMobilePhoneContinuation && (((NotificationsMobilePhoneContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (NotificationsMobilePhoneContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new NotificationsMobilePhoneContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            // Label is already 1 here, so the resumed entry skips the request and unwraps
            // state.result.
            return service.mobilePhones(phoneId, number, status, state);
        }
        return Results.valueOf(state.result);
    }

    public Object addMobileNumber(String number, Continuation<?> completion) {
        // The new number goes as the one-entry body {number: number}.
        return service.addMobilePhone(Collections.singletonMap("number", number), (Continuation) completion);
    }

    public Object deleteMobileNumber(String phoneId, Continuation<?> completion) {
        return service.deleteMobilePhone(phoneId, (Continuation) completion);
    }

    public Object getNotificationMethods(Continuation<?> completion) {
        return service.notificationMethods((Continuation) completion);
    }
}
