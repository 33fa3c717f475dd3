package com.garvemex.fismobile.fragment.signup;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavOptions;

/**
 * Navigation-options callback that pops up to the login graph, keeping the graph and not saving
 * state, so navigating to login leaves one copy of it instead of stacking another.
 */
public final class LoginGraphBuilder extends Lambda implements Function1 {
    /**
     * Stateless shared instance, passed by the login activity callback when it navigates.
     */
    public static final LoginGraphBuilder INSTANCE = new LoginGraphBuilder();

    public LoginGraphBuilder() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        NavOptions.Builder navOptions = (NavOptions.Builder) o;
        Intrinsics.checkNotNullParameter(navOptions, "builder");
        navOptions.setPopUpTo(com.garvemex.fismobile.R.id.login_graph, false, false);
        return Unit.INSTANCE;
    }
}
