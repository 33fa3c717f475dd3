package app.provider;

import com.garvemex.fismobile.api.service.ApiFaqService;

import kotlin.coroutines.Continuation;

import util.Results;

/** The help sections' questions and answers, as a suspend function in its compiled form. */
public final class FaqProvider {
    private final ApiFaqService service;

    public FaqProvider(ApiFaqService service) {
        this.service = service;
    }

    /** The sections of [category] in [language]; null matches every one. */
    public Object faq(String category, String language, Continuation<?> completion) {
        FaqContinuation state;
        if (completion instanceof FaqContinuation && (((FaqContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (FaqContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new FaqContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.faq(category, language, state);
        }
        return Results.valueOf(state.result);
    }
}
