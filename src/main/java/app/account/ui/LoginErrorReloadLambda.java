/*
 * Wraps a one-argument callback that ignores its argument, calls reload on the held login
 * fragment, and returns Unit for Kotlin callers.
 */
package app.account.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LoginErrorReloadLambda extends Lambda implements Function1 {
    public final LoginFragment login;

    public LoginErrorReloadLambda(LoginFragment loginFragment) {
        super(1);
        this.login = loginFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        this.login.reload();
        return Unit.INSTANCE;
    }
}
