package com.garvemex.fismobile.fragment.signup;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import w1.c0_2;

/**
 * Options callback shared through INSTANCE and used by LoginActivityCallback. It passes the login
 * graph id with both flags false.
 */
public final class LoginGraphBuilder extends Lambda implements Function1 {
    public static final LoginGraphBuilder INSTANCE = new LoginGraphBuilder();

    public LoginGraphBuilder() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        c0_2.a_2 navOptions = (c0_2.a_2) o;
        Intrinsics.checkNotNullParameter(navOptions, "builder");
        navOptions.b(com.garvemex.fismobile.R.id.login_graph, false, false);
        return Unit.INSTANCE;
    }
}
