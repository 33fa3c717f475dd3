/*
 * Wraps ApiCardService for the card screens. cards keeps its progress in a CardsLoadContinuation:
 * the first entry starts the request, and the resumed entry returns the answer. The other five
 * methods hand the caller's continuation straight to the service and return whatever it returns.
 * Status, the lost flag and flexKey each travel as a one-entry map body.
 */
package app.provider;

import com.garvemex.fismobile.api.service.ApiCardService;

import java.util.Collections;

import kotlin.coroutines.Continuation;

import util.Results;

/** The calls of ApiCardService, as suspend functions in their compiled form. */
public final class CardsProvider {
    private final ApiCardService service;

    public CardsProvider(ApiCardService service) {
        this.service = service;
    }

    /** The participant's cards; a null filter matches every card. */
    public Object cards(String flexKey, String proxyNumber, String status, Continuation<?> completion) {
        CardsLoadContinuation state;
        // A resume arrives as this method's own continuation with the top bit of label set.
        // Subtracting Integer.MIN_VALUE clears it and reuses that state, e.g. MIN_VALUE + 1
        // becomes 1. Any other completion is wrapped in a fresh CardsLoadContinuation that keeps
        // the caller's.
        if (completion instanceof CardsLoadContinuation && (((CardsLoadContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (CardsLoadContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new CardsLoadContinuation(this, (Continuation) completion);
        }
        // Label 0 is the first entry. The label moves to 1 before the call so that the resumed
        // entry takes the result branch, and the service gets state as its continuation.
        if (state.label == 0) {
            state.label = 1;
            return service.cards(flexKey, proxyNumber, status, state);
        }
        // On the resumed entry, the service's answer kept in state.result goes through
        // Results.valueOf and is returned.
        return Results.valueOf(state.result);
    }

    public Object details(String proxyNumber, Continuation<?> completion) {
        return service.details(proxyNumber, (Continuation) completion);
    }

    public Object pin(String proxyNumber, Continuation<?> completion) {
        return service.pin(proxyNumber, (Continuation) completion);
    }

    public Object updateStatus(String proxyNumber, String status, Continuation<?> completion) {
        // The body is {status: status}; Collections.singletonMap accepts a null value.
        return service.updateStatus(proxyNumber, Collections.singletonMap("status", status), (Continuation) completion);
    }

    public Object report(String proxyNumber, boolean lost, Continuation<?> completion) {
        return service.report(proxyNumber, Collections.singletonMap("lost", lost), (Continuation) completion);
    }

    public Object request(String flexKey, Continuation<?> completion) {
        return service.request(Collections.singletonMap("flexKey", flexKey), (Continuation) completion);
    }
}
