package app.account.ui;

import androidx.activity.k_2;

import nd.q_2;

import xd.l_2;

import yd.i_2;

/**
 * The argument is unused; LogoutRetryLambda makes the identical call.
 */
public final class LogoutLambda extends i_2 implements l_2 {
    public final LoginFragment login;

    public LogoutLambda(LoginFragment loginFragment) {
        super(1);
        this.login = loginFragment;
    }

    @Override
    public final Object k(Object p1) {
        k_2.l(this.login).n();
        return q_2.a;
    }
}
