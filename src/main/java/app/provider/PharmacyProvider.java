package app.provider;

import com.garvemex.fismobile.api.sma_service.PharmacyService;

import kotlin.coroutines.Continuation;

import util.Results;

/** The calls of PharmacyService, as suspend functions in their compiled form. */
public final class PharmacyProvider {
    private final PharmacyService service;

    public PharmacyProvider(PharmacyService service) {
        this.service = service;
    }

    /** Up to limit pharmacies within radius miles whose name holds name (any when null), in zip when given. */
    public Object searchPharmacies(String name, int radius, String zip, int limit, Continuation<?> completion) {
        PharmacySearchContinuation state;
        if (completion instanceof PharmacySearchContinuation && (((PharmacySearchContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (PharmacySearchContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new PharmacySearchContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.searchPharmacies(name, radius, zip, limit, state);
        }
        return Results.valueOf(state.result);
    }

    public Object savings(String rxNumber, int radius, Continuation<?> completion) {
        return service.savings(rxNumber, radius, (Continuation) completion);
    }

    public Object savingsCard(Continuation<?> completion) {
        return service.savingsCard((Continuation) completion);
    }
}
