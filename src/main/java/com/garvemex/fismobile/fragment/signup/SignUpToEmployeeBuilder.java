package com.garvemex.fismobile.fragment.signup;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavOptions;

/**
 * Navigation-options callback that pops back to the sign-up fragment, keeping it and not saving
 * state, so the employee screen opens directly above sign-up and back returns there.
 */
public final class SignUpToEmployeeBuilder extends Lambda implements Function1 {
    public static final SignUpToEmployeeBuilder INSTANCE = new SignUpToEmployeeBuilder();

    public SignUpToEmployeeBuilder() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        NavOptions.Builder navOptions = (NavOptions.Builder) o;
        Intrinsics.checkNotNullParameter(navOptions, "builder");
        // Same pop-up target and flags as the other sign-up builders; changing one leaves the
        // others unchanged.
        navOptions.setPopUpTo(com.garvemex.fismobile.R.id.sign_up_fragment, false, false);
        return Unit.INSTANCE;
    }
}
