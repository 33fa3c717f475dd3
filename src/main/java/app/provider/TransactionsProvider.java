/*
 * Fetches claim lines from ApiTransactionsService and future recurring payments from
 * TransactionsServiceGateway. The two calls share only the auth token, member id and ttl
 * arguments. Each keeps its own continuation class: the first entry sets label 1 and starts the
 * request. The resumed entry, recognised by the top bit of label, returns the stored answer
 * through Results.valueOf.
 */
package app.provider;

import com.garvemex.fismobile.api.service.ApiTransactionsService;
import com.garvemex.fismobile.api.sma_service.TransactionsServiceGateway;

import kotlin.coroutines.Continuation;

import util.Results;

/** An account's future recurring payments and the lines of a claim. */
public final class TransactionsProvider {
    private final ApiTransactionsService service;
    /**
     * Used only by futureRecurringPayments.
     */
    private final TransactionsServiceGateway gateway;

    public TransactionsProvider(ApiTransactionsService service, TransactionsServiceGateway gateway) {
        this.service = service;
        this.gateway = gateway;
    }

    public Object fxClaimLines(String authToken, String memberId, String claimId, String ttl, Continuation<?> completion) {
        TransactionsFxClaimLinesContinuation state;
        // On resume the label arrives as MIN_VALUE + 1 and becomes 1 after the subtraction, which
        // selects the result branch.
        if (completion instanceof TransactionsFxClaimLinesContinuation && (((TransactionsFxClaimLinesContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (TransactionsFxClaimLinesContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new TransactionsFxClaimLinesContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.fxClaimLines(authToken, memberId, claimId, ttl, state);
        }
        return Results.valueOf(state.result);
    }

    public Object futureRecurringPayments(String authToken, String memberId, String ttl, Continuation<?> completion) {
        TransactionsFutureRecurringContinuation state;
        if (completion instanceof TransactionsFutureRecurringContinuation && (((TransactionsFutureRecurringContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (TransactionsFutureRecurringContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new TransactionsFutureRecurringContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            // Unlike fxClaimLines, this request goes through the gateway, not service.
            return gateway.futureRecurringPayments(authToken, memberId, ttl, state);
        }
        return Results.valueOf(state.result);
    }
}
