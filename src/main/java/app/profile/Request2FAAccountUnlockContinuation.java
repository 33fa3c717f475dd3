/*
 * Carries the suspended state of request2FAInternalAccountUnlock across its suspension points. It
 * holds the resume result, the state label and the values the function keeps between steps.
 */
package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation holding the suspended state of {@code request2FAInternalAccountUnlock}.
 */
@DebugMetadata(c = "com.garvemex.fismobile.viewmodel.profile.TwoFaViewModel", f = "TwoFaViewModel.kt", l = {120, 132}, m = "request2FAInternalAccountUnlock")
public final class Request2FAAccountUnlockContinuation extends ContinuationImpl {
    public Object result;
    public final LoginViewModel owner;
    public int label;
    public Object stateSnapshot;
    public LoginViewModel viewModel;
    public int spillIndex;

    public Request2FAAccountUnlockContinuation(LoginViewModel loginViewModel, Continuation<? super Request2FAAccountUnlockContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = loginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so the function reuses it
        // instead of creating a new one. The function clears the bit before reading label.
        this.label |= Integer.MIN_VALUE;
        // The other arguments are null and 0 because the resumed function restores what it needs
        // from this continuation's fields.
        return LoginViewModel.request2FAInternalAccountUnlock(this.owner, null, null, null, 0, this);
    }
}
