package app.provider;

import com.garvemex.fismobile.api.service.ApiDependentService;

import kotlin.coroutines.Continuation;

import util.Results;

/** The dependents list of ApiDependentService as a suspend function in its compiled form. */
public final class DependentsProvider {
    private final ApiDependentService service;

    public DependentsProvider(ApiDependentService service) {
        this.service = service;
    }

    /** The participant's dependents; a null filter matches every row. */
    public Object dependents(String dependentId, String firstName, String relationship, Continuation<?> completion) {
        DependentsContinuation state;
        if (completion instanceof DependentsContinuation && (((DependentsContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (DependentsContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new DependentsContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.dependents(dependentId, firstName, relationship, state);
        }
        return Results.valueOf(state.result);
    }
}
