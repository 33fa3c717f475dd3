package app.account.ui;

import nd.q_2;

import xd.l_2;

import yd.i_2;

/**
 * The argument is unused; every invocation calls refresh() on the profile fragment.
 */
public final class RefreshLambda extends i_2 implements l_2 {
    public final ProfileFragment login;

    public RefreshLambda(ProfileFragment profileFragment) {
        super(1);
        this.login = profileFragment;
    }

    @Override
    public final Object k(Object p1) {
        this.login.refresh();
        return q_2.a;
    }
}
