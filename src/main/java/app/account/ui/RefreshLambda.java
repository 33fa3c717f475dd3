/*
 * Wraps a one-argument callback that ignores its argument, calls refresh on the held profile
 * fragment, and returns Unit to Kotlin callers.
 */
package app.account.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RefreshLambda extends Lambda implements Function1 {
    public final ProfileFragment profile;

    public RefreshLambda(ProfileFragment profileFragment) {
        super(1);
        this.profile = profileFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        this.profile.refresh();
        return Unit.INSTANCE;
    }
}
