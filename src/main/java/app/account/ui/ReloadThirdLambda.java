package app.account.ui;

import nd.q_2;

import xd.l_2;

import yd.i_2;

/**
 * The argument is unused; every invocation calls reload() on the login fragment.
 */
public final class ReloadThirdLambda extends i_2 implements l_2 {
    public final LoginFragment login;

    public ReloadThirdLambda(LoginFragment loginFragment) {
        super(1);
        this.login = loginFragment;
    }

    @Override
    public final Object k(Object p1) {
        this.login.reload();
        return q_2.a;
    }
}
