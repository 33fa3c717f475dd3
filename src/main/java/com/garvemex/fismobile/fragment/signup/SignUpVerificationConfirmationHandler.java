package com.garvemex.fismobile.fragment.signup;

import app.core.sb_2;

import clicks.ConfirmationClickAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Click callback whose integer argument is ignored. Every call builds a new
 * ConfirmationClickAction for this fragment and hands it to sb_2.k(fragment).b.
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
        sb_2.k(signUpVerificationConfirmationFragment).b(new ConfirmationClickAction(signUpVerificationConfirmationFragment, null));
        return Unit.INSTANCE;
    }
}
