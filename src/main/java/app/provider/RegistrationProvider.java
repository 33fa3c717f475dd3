/*
 * Looks up employers by name for registration through ApiRegistrationService. The call's progress
 * is stored in a RegistrationEmployersContinuation: an entry with label 0 starts the request, and
 * the resumed entry with label 1 returns the answer through Results.valueOf.
 */
package app.provider;

import com.garvemex.fismobile.api.service.ApiRegistrationService;

import kotlin.coroutines.Continuation;

import util.Results;

/** The employers lookup of the registration as a suspend function in its compiled form. */
public final class RegistrationProvider {
    private final ApiRegistrationService service;

    public RegistrationProvider(ApiRegistrationService service) {
        this.service = service;
    }

    /** The employers whose name contains [query]. */
    public Object employers(String query, Continuation<?> completion) {
        RegistrationEmployersContinuation state;
        if (completion instanceof RegistrationEmployersContinuation && (((RegistrationEmployersContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (RegistrationEmployersContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new RegistrationEmployersContinuation(this, (Continuation) completion);
        }
        // The label is set to 1 before the call so that the resume skips the request.
        if (state.label == 0) {
            state.label = 1;
            return service.employers(query, state);
        }
        return Results.valueOf(state.result);
    }
}
