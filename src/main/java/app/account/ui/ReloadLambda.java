package app.account.ui;

import nd.q_2;

import xd.l_2;

import yd.i_2;

/**
 * The argument is unused; every invocation calls reload() on the profile fragment.
 */
public final class ReloadLambda extends i_2 implements l_2 {
    public final ProfileFragment profile;

    public ReloadLambda(ProfileFragment profileFragment) {
        super(1);
        this.profile = profileFragment;
    }

    @Override
    public final Object k(Object p1) {
        this.profile.reload();
        return q_2.a;
    }
}
