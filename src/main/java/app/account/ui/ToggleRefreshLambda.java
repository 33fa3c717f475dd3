package app.account.ui;

import nd.q_2;

import xd.l_2;

import yd.i_2;

/**
 * The argument is unused; every invocation calls refresh() on the profile fragment.
 */
public final class ToggleRefreshLambda extends i_2 implements l_2 {
    public final ProfileFragment profile;

    public ToggleRefreshLambda(ProfileFragment profileFragment) {
        super(1);
        this.profile = profileFragment;
    }

    @Override
    public final Object k(Object p1) {
        this.profile.refresh();
        return q_2.a;
    }
}
