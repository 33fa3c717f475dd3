/*
 * Both methods send a token and code pair to TwoFaAuthApiService. smsAuth and otpAuth differ only
 * in the endpoint and in the continuation class that holds their state. Each is entered twice per
 * call: the first entry sets label 1 and starts the request, and the resumed entry returns the
 * stored answer through Results.valueOf.
 */
package app.provider;

import com.garvemex.fismobile.api.service.TwoFaAuthApiService;

import java.util.Map;

import kotlin.coroutines.Continuation;

import util.Results;

/**
 * Checks the code of a two-factor challenge (TwoFaAuthApiService): sent by SMS, or by e-mail (one-time
 * passcode). The suspend functions are in their compiled form, each keeping its state in its continuation.
 */
public final class MfaAuthProvider {
    private final TwoFaAuthApiService service;

    public MfaAuthProvider(TwoFaAuthApiService service) {
        this.service = service;
    }

    public Object smsAuth(String token, String code, Continuation<?> completion) {
        MfaSmsAuthContinuation state;
        // A resume is recognised by this continuation class together with the top bit of label.
        // Subtracting Integer.MIN_VALUE restores label 1.
        if (completion instanceof MfaSmsAuthContinuation && (((MfaSmsAuthContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (MfaSmsAuthContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new MfaSmsAuthContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            // Map.of rejects nulls, so a null token or code throws NullPointerException before any
            // request is made.
            return service.smsAuth(Map.of("token", token, "code", code), state);
        }
        return Results.valueOf(state.result);
    }

    public Object otpAuth(String token, String code, Continuation<?> completion) {
        MfaOtpAuthContinuation state;
        if (completion instanceof MfaOtpAuthContinuation && (((MfaOtpAuthContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (MfaOtpAuthContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new MfaOtpAuthContinuation(this, (Continuation) completion);
        }
        if (state.label == 0) {
            state.label = 1;
            return service.otpAuth(Map.of("token", token, "code", code), state);
        }
        return Results.valueOf(state.result);
    }
}
