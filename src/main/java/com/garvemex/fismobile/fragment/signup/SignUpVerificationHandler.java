package com.garvemex.fismobile.fragment.signup;

import app.core.sb_2;

import clicks.VerificationClickAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Click callback whose integer argument is ignored. Each call passes a new VerificationClickAction
 * to sb_2.k(fragment).b.
 */
public final class SignUpVerificationHandler extends Lambda implements Function1 {
    public final SignUpVerificationFragment this$0;

    public SignUpVerificationHandler(SignUpVerificationFragment signUpVerificationFragment) {
        super(1);
        this.this$0 = signUpVerificationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        ((Number) o).intValue();
        SignUpVerificationFragment signUpVerificationFragment = this.this$0;
        sb_2.k(signUpVerificationFragment).b(new VerificationClickAction(signUpVerificationFragment, null));
        return Unit.INSTANCE;
    }
}
