/*
 * Callback that takes an integer, ignores its value, and asks the home fragment's base fragment to
 * refresh.
 */
package com.garvemex.fismobile.fragment.home;

import kotlin.Unit;
import util.FragmentExtensions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeFragmentRefreshAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final HomeFragment fragment;

    public HomeFragmentRefreshAction(HomeFragment homeFragment) {
        // The 1 given to Lambda is the arity and matches the single argument that invoke() takes.
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Unit invoke(Integer obj) {
        ((Number) obj).intValue();
        FragmentExtensions.getBaseFragment(this.fragment).refresh();
        return Unit.INSTANCE;
    }
}
