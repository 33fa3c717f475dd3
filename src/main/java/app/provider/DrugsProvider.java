package app.provider;

import com.garvemex.fismobile.api.sma_service.DrugsService;

import kotlin.coroutines.Continuation;

import util.Results;

/** The drug search of DrugsService, as a suspend function in its compiled form. */
public final class DrugsProvider {
    private final DrugsService service;

    public DrugsProvider(DrugsService service) {
        this.service = service;
    }

    /** The drugs matching query; the query is kept only until the service call. */
    public Object searchDrugs(String query, Continuation<?> completion) {
        DrugsSearchContinuation state;
        if (completion instanceof DrugsSearchContinuation && (((DrugsSearchContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (DrugsSearchContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new DrugsSearchContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.searchDrugs(query, state);
        }
        return Results.valueOf(state.result);
    }
}
