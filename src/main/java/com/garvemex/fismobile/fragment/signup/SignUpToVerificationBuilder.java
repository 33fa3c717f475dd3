package com.garvemex.fismobile.fragment.signup;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavOptions;

/**
 * Navigation-options callback that pops the back stack up to the sign-up fragment, keeping it and
 * not saving state, so the verification screen opens directly above sign-up.
 */
public final class SignUpToVerificationBuilder extends Lambda implements Function1 {
    public static final SignUpToVerificationBuilder INSTANCE = new SignUpToVerificationBuilder();

    public SignUpToVerificationBuilder() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        NavOptions.Builder navOptions = (NavOptions.Builder) o;
        Intrinsics.checkNotNullParameter(navOptions, "builder");
        // Screens between sign-up and the new destination are removed without saved state, so
        // returning to them rebuilds them.
        navOptions.setPopUpTo(com.garvemex.fismobile.R.id.sign_up_fragment, false, false);
        return Unit.INSTANCE;
    }
}
