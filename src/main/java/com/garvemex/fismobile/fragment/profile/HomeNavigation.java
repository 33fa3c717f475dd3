/*
 * Navigation-options callback: given a NavOptions.Builder, it pops the back stack up to the home
 * fragment. Home itself is kept (not inclusive) and state is not saved, so navigating with it
 * clears every screen above home.
 */
package com.garvemex.fismobile.fragment.profile;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavOptions;

public final class HomeNavigation extends Lambda implements Function1 {
    /**
     * Shared stateless instance; it captures nothing, so one object serves every caller.
     */
    public static final HomeNavigation INSTANCE = new HomeNavigation();

    public HomeNavigation() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        NavOptions.Builder navOptions = (NavOptions.Builder) o;
        Intrinsics.checkNotNullParameter(navOptions, "it");
        navOptions.setPopUpTo(com.garvemex.fismobile.R.id.home_fragment, false, false);
        return Unit.INSTANCE;
    }
}
