package app.account.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * The argument is unused; every invocation calls refresh() on the login fragment.
 */
public final class RefreshSecondLambda extends Lambda implements Function1 {
    public final LoginFragment profile;

    public RefreshSecondLambda(LoginFragment loginFragment) {
        super(1);
        this.profile = loginFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        this.profile.refresh();
        return Unit.INSTANCE;
    }
}
