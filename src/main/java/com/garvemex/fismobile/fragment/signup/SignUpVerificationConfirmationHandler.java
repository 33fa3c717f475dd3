package com.garvemex.fismobile.fragment.signup;

import androidx.lifecycle.LifecycleOwnerKt;

import clicks.ConfirmationClickAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Click callback whose integer argument is ignored. Every call builds a new
 * ConfirmationClickAction for this fragment and hands it to its lifecycleScope.launchWhenCreated.
 */
public final class SignUpVerificationConfirmationHandler extends Lambda implements Function1 {
    public final SignUpVerificationConfirmationFragment this$0;

    public SignUpVerificationConfirmationHandler(SignUpVerificationConfirmationFragment signUpVerificationConfirmationFragment) {
        super(1);
        this.this$0 = signUpVerificationConfirmationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        ((Number) o).intValue();
        SignUpVerificationConfirmationFragment signUpVerificationConfirmationFragment = this.this$0;
        LifecycleOwnerKt.getLifecycleScope(signUpVerificationConfirmationFragment).launchWhenCreated(new ConfirmationClickAction(signUpVerificationConfirmationFragment, null));
        return Unit.INSTANCE;
    }
}
