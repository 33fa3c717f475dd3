package com.garvemex.fismobile.fragment.signup;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavOptions;

/**
 * Navigation-options callback that pops every screen above the sign-up fragment, keeping sign-up
 * itself and not saving state, so restarting lands on a single sign-up entry.
 */
public final class SignUpRestartBuilder extends Lambda implements Function1 {
    public static final SignUpRestartBuilder INSTANCE = new SignUpRestartBuilder();

    public SignUpRestartBuilder() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        NavOptions.Builder navOptions = (NavOptions.Builder) o;
        // A null builder throws here, before any pop-up option is set.
        Intrinsics.checkNotNullParameter(navOptions, "builder");
        navOptions.setPopUpTo(com.garvemex.fismobile.R.id.sign_up_fragment, false, false);
        return Unit.INSTANCE;
    }
}
