/*
 * Wraps a one-argument callback that ignores its argument, calls refresh on the held login
 * fragment, and returns Unit so Kotlin callers can use it.
 */
package app.account.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ActivationRefreshLambda extends Lambda implements Function1 {
    public final LoginFragment login;

    public ActivationRefreshLambda(LoginFragment loginFragment) {
        super(1);
        this.login = loginFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        this.login.refresh();
        return Unit.INSTANCE;
    }
}
