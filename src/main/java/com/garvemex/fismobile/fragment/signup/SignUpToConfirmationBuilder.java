package com.garvemex.fismobile.fragment.signup;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavOptions;

/**
 * Navigation-options callback that pops the back stack up to the sign-up fragment, keeping it and
 * not saving state, so the confirmation screen opens directly above sign-up.
 */
public final class SignUpToConfirmationBuilder extends Lambda implements Function1 {
    public static final SignUpToConfirmationBuilder INSTANCE = new SignUpToConfirmationBuilder();

    public SignUpToConfirmationBuilder() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        NavOptions.Builder navOptions = (NavOptions.Builder) o;
        Intrinsics.checkNotNullParameter(navOptions, "builder");
        // Second argument false keeps sign-up on the stack; third argument false saves no state
        // for the screens that are popped.
        navOptions.setPopUpTo(com.garvemex.fismobile.R.id.sign_up_fragment, false, false);
        return Unit.INSTANCE;
    }
}
