package app.provider;

import com.garvemex.fismobile.api.service.ApiChallengeService;

import java.util.Map;

import kotlin.coroutines.Continuation;

import util.Results;

/**
 * The login's question and two-factor challenges (ApiChallengeService), as suspend functions in their compiled
 * form: each keeps its state in its continuation while the server answers.
 */
public final class LoginProvider {
    private final ApiChallengeService service;

    public LoginProvider(ApiChallengeService service) {
        this.service = service;
    }

    /** Issues a challenge (body: the username, or none for the signed-in user, and the type SMS or EMAIL). */
    public Object challenge(Map<String, String> body, Continuation<?> completion) {
        LoginChallengeContinuation state;
        if (completion instanceof LoginChallengeContinuation && (((LoginChallengeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (LoginChallengeContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new LoginChallengeContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.challenge(body, state);
        }
        return Results.valueOf(state.result);
    }

    /** The user's login state: whether the account still needs an activation. */
    public Object masterQuestion(String username, Continuation<?> completion) {
        LoginMasterQuestionContinuation state;
        if (completion instanceof LoginMasterQuestionContinuation && (((LoginMasterQuestionContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (LoginMasterQuestionContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new LoginMasterQuestionContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.masterQuestion(Map.of("username", username), state);
        }
        return Results.valueOf(state.result);
    }
}
