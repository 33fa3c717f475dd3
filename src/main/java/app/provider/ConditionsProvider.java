/*
 * Wraps ConditionsService's vendor conditions call, keeping its progress in a
 * ConditionsVendorContinuation. The first entry sets label to 1 and starts the call, and the
 * resumed entry returns the stored answer through Results.valueOf.
 */
package app.provider;

import com.garvemex.fismobile.api.sma_service.ConditionsService;

import kotlin.coroutines.Continuation;

import util.Results;

/** The vendor conditions of ConditionsService, as a suspend function in its compiled form. */
public final class ConditionsProvider {
    private final ConditionsService service;

    public ConditionsProvider(ConditionsService service) {
        this.service = service;
    }

    public Object getVendorConditions(Continuation<?> completion) {
        ConditionsVendorContinuation state;
        // Only this method's own continuation with the top bit of label set counts as a resume;
        // any other completion starts afresh.
        if (completion instanceof ConditionsVendorContinuation && (((ConditionsVendorContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (ConditionsVendorContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ConditionsVendorContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.getVendorConditions(state);
        }
        return Results.valueOf(state.result);
    }
}
