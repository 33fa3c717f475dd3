package app.provider;

import com.garvemex.fismobile.api.service.ApiMessageService;

import kotlin.coroutines.Continuation;

import util.Results;

/** The notification center's calls of ApiMessageService, as suspend functions in their compiled form. */
public final class CommunicationsProvider {
    private final ApiMessageService service;

    public CommunicationsProvider(ApiMessageService service) {
        this.service = service;
    }

    /** The participant's messages, newest first unless oldestFirst; a null filter matches every message. */
    public Object getCommunications(String category, String sender, String communicationId, boolean unreadOnly, boolean oldestFirst, Continuation<?> completion) {
        CommunicationsContinuation state;
        if (completion instanceof CommunicationsContinuation && (((CommunicationsContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (CommunicationsContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new CommunicationsContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.communications(category, sender, communicationId, unreadOnly, oldestFirst, state);
        }
        return Results.valueOf(state.result);
    }

    /** Runs a message's action: it is marked read. */
    public Object read(String communicationId, Continuation<?> completion) {
        return service.read(communicationId, (Continuation) completion);
    }
}
