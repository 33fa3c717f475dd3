/*
 * Navigation-options callback that pops the back stack up to and including the HSA contributions
 * account details destination, without saving state, so the next screen replaces that screen
 * instead of stacking above it.
 */
package com.garvemex.fismobile.fragment.profile;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavOptions;

public final class HsaDetailsNavigation extends Lambda implements Function1 {
    public static final HsaDetailsNavigation INSTANCE = new HsaDetailsNavigation();

    public HsaDetailsNavigation() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        NavOptions.Builder navOptions = (NavOptions.Builder) o;
        Intrinsics.checkNotNullParameter(navOptions, "it");
        // The inclusive flag is true here, unlike the home variant; with false the details screen
        // would stay underneath the new one.
        navOptions.setPopUpTo(com.garvemex.fismobile.R.id.hsa_contributions_account_details_fragment, true, false);
        return Unit.INSTANCE;
    }
}
