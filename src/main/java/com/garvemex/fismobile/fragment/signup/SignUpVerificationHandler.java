/*
 * Click callback for the sign-up verification fragment. launchWhenCreated holds the action until
 * the fragment's lifecycle reaches at least CREATED, and the lifecycle scope cancels it when the
 * fragment is destroyed. Repeated clicks start separate actions, which can run at the same time.
 */
package com.garvemex.fismobile.fragment.signup;

import androidx.lifecycle.LifecycleOwnerKt;

import clicks.VerificationClickAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Click callback whose integer argument is ignored. Each call passes a new VerificationClickAction
 * to the fragment's lifecycleScope.launchWhenCreated.
 */
public final class SignUpVerificationHandler extends Lambda implements Function1 {
    /**
     * The fragment is both the lifecycle owner for the scope and the target passed into the
     * action.
     */
    public final SignUpVerificationFragment this$0;

    public SignUpVerificationHandler(SignUpVerificationFragment signUpVerificationFragment) {
        super(1);
        this.this$0 = signUpVerificationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        ((Number) o).intValue();
        SignUpVerificationFragment signUpVerificationFragment = this.this$0;
        LifecycleOwnerKt.getLifecycleScope(signUpVerificationFragment).launchWhenCreated(new VerificationClickAction(signUpVerificationFragment, null));
        return Unit.INSTANCE;
    }
}
