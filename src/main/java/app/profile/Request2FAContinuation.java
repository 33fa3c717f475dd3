/*
 * Carries the suspended state of request2FAInternal across its suspension points: the resume
 * result, the state label and the values kept between steps.
 */
package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation holding the suspended state of {@code request2FAInternal}.
 */
@DebugMetadata(c = "com.garvemex.fismobile.viewmodel.profile.TwoFaViewModel", f = "TwoFaViewModel.kt", l = {82, 93}, m = "request2FAInternal")
public final class Request2FAContinuation extends ContinuationImpl {
    public Object result;
    public final LoginViewModel owner;
    public int label;
    public Object stateSnapshot;
    public LoginViewModel viewModel;
    public int spillIndex;

    public Request2FAContinuation(LoginViewModel loginViewModel, Continuation<? super Request2FAContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = loginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the function that this continuation is being resumed, so it reuses it
        // rather than making a new one.
        this.label |= Integer.MIN_VALUE;
        // Null and 0 stand in for the arguments, which the function reads back from this
        // continuation.
        return LoginViewModel.request2FAInternal(this.owner, null, null, 0, this);
    }
}
