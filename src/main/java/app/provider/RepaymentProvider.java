/*
 * Serves the repayment flow. due and payTransactions forward to RepaymentService and partPayment
 * to PaymentService, each passing the caller's continuation unchanged. bankAccounts keeps a
 * RepaymentBankAccountsContinuation across the request. Every call carries the auth token and
 * member id, and the bank accounts call also carries a ttl.
 */
package app.provider;

import com.garvemex.fismobile.api.service.PaymentService;
import com.garvemex.fismobile.api.service.RepaymentService;
import com.garvemex.fismobile.repository.model.payment.RepaymentRequest;

import kotlin.coroutines.Continuation;

import util.Results;

/** The due amount of an advanced account, its repayment bank accounts, and payments in full or in part. */
public final class RepaymentProvider {
    private final RepaymentService service;
    /**
     * Used only by partPayment; every other call goes to service.
     */
    private final PaymentService paymentService;

    public RepaymentProvider(RepaymentService service, PaymentService paymentService) {
        this.service = service;
        this.paymentService = paymentService;
    }

    public Object due(String authToken, String memberId, Continuation<?> completion) {
        return service.due(authToken, memberId, (Continuation) completion);
    }

    public Object bankAccounts(String authToken, String memberId, String ttl, Continuation<?> completion) {
        RepaymentBankAccountsContinuation state;
        if (completion instanceof RepaymentBankAccountsContinuation && (((RepaymentBankAccountsContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (RepaymentBankAccountsContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new RepaymentBankAccountsContinuation(this, (Continuation) completion);
        }
        // First entry: label 1 marks the request as sent, so the resumed entry returns
        // state.result through Results.valueOf.
        if (state.label == 0) {
            state.label = 1;
            return service.bankAccounts(authToken, memberId, ttl, state);
        }
        return Results.valueOf(state.result);
    }

    /** Pays the due transactions in full. */
    public Object payTransactions(String authToken, String memberId, RepaymentRequest request, Continuation<?> completion) {
        return service.payTransactions(authToken, memberId, request, (Continuation) completion);
    }

    public Object partPayment(String authToken, String memberId, RepaymentRequest request, Continuation<?> completion) {
        // Part payments take the same RepaymentRequest type as full payments but go to the other
        // service.
        return paymentService.partPayment(authToken, memberId, request, (Continuation) completion);
    }
}
