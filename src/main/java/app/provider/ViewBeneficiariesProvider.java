package app.provider;

import com.garvemex.fismobile.api.service.ApiViewBeneficiariesService;

import kotlin.coroutines.Continuation;

import util.Results;

/**
 * The lists of ApiViewBeneficiariesService as suspend functions in their compiled form: each keeps its state in
 * its continuation while the server answers. A null filter matches every row.
 */
public final class ViewBeneficiariesProvider {
    private final ApiViewBeneficiariesService service;

    public ViewBeneficiariesProvider(ApiViewBeneficiariesService service) {
        this.service = service;
    }

    /** The account's beneficiaries of one type (1 primary, 2 contingent). */
    public Object viewBeneficiaries(String flexAccountId, String firstName, String relationship, int typeCde, Integer beneficiaryNumber, Continuation<?> completion) {
        ViewBeneficiariesContinuation state;
        if (completion instanceof ViewBeneficiariesContinuation && (((ViewBeneficiariesContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (ViewBeneficiariesContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ViewBeneficiariesContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.viewBeneficiaries(flexAccountId, firstName, relationship, typeCde, beneficiaryNumber, state);
        }
        return Results.valueOf(state.result);
    }

    /** The participant's dependents, the one under a code when it is given. */
    public Object dependents(String code, String firstName, String relationship, Continuation<?> completion) {
        ViewBeneficiariesDependentsContinuation state;
        if (completion instanceof ViewBeneficiariesDependentsContinuation && (((ViewBeneficiariesDependentsContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (ViewBeneficiariesDependentsContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ViewBeneficiariesDependentsContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.dependents(code, firstName, relationship, state);
        }
        return Results.valueOf(state.result);
    }
}
