/*
 * Reads HSA data partners and bank accounts from ParticipantHsaService, and validates a bank
 * account with the given amounts. getDataPartners and getBankAccounts each keep a continuation
 * object across the request. getBankAccounts also filters the answer by participant on the client,
 * so its resumed entry builds a new list instead of returning the service's list.
 */
package app.provider;

import com.garvemex.fismobile.api.service.ParticipantHsaService;
import com.garvemex.fismobile.repository.model.profile.BankAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.Continuation;

import util.Results;

/**
 * The participant's HSA data partners and bank accounts, as suspend functions in their compiled form: each keeps
 * its state in its continuation while the server answers.
 */
public final class ParticipantHsaProvider {
    private final ParticipantHsaService service;

    public ParticipantHsaProvider(ParticipantHsaService service) {
        this.service = service;
    }

    public Object getDataPartners(String type, String status, String name, Continuation<?> completion) {
        ParticipantDataPartnersContinuation state;
        if (completion instanceof ParticipantDataPartnersContinuation && (((ParticipantDataPartnersContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (ParticipantDataPartnersContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ParticipantDataPartnersContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.getDataPartners(type, status, name, state);
        }
        // Partners are returned as the service gave them, with no filtering.
        return Results.valueOf(state.result);
    }

    /** The bank accounts that match the filters; only the participant's when participantId is given. */
    public Object getBankAccounts(String accountType, String status, String name, String participantId, Continuation<?> completion) {
        ParticipantBankAccountsContinuation state;
        if (completion instanceof ParticipantBankAccountsContinuation && (((ParticipantBankAccountsContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (ParticipantBankAccountsContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ParticipantBankAccountsContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            // The filter is stored in the continuation because the method returns before the
            // answer arrives. The later entry reads the filter from the state, not from its
            // parameters.
            state.participantId = participantId;
            return service.getBankAccounts(accountType, status, name, state);
        }
        // Keeps every account when participantId is null, and otherwise only the accounts whose
        // participant id equals it. Objects.equals lets an account with a null id simply fail to
        // match. E.g. filtering on P1 over accounts of P1, P2 and null leaves one account.
        List<BankAccount> accounts = new ArrayList<>();
        for (Object account : (List<?>) Results.valueOf(state.result)) {
            if (state.participantId == null || Objects.equals(state.participantId, ((BankAccount) account).getParticipantId())) {
                accounts.add((BankAccount) account);
            }
        }
        return accounts;
    }

    public Object validateBankAccount(String id, Map<String, String> amounts, Continuation<?> completion) {
        // Forwards the caller's continuation, so the service's result or suspension comes back
        // unchanged.
        return service.validateBankAccount(id, amounts, (Continuation) completion);
    }
}
