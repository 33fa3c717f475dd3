package com.garvemex.fismobile.fragment.home;

import nd.q_2;
import util.FragmentExtensions;
import xd.l_2;
import yd.i_2;

public final class HomeFragmentRefreshAction extends i_2 implements l_2 {
    public final HomeFragment fragment;

    public HomeFragmentRefreshAction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object k(Object obj) {
        ((Number) obj).intValue();
        // The integer argument is unboxed and ignored, so any number refreshes the base fragment.
        FragmentExtensions.getBaseFragment(this.fragment).refresh();
        return q_2.a;
    }
}
