/*
 * Wraps a one-argument callback that ignores its argument, calls reload on the held profile
 * fragment, and returns Unit to Kotlin callers.
 */
package app.account.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ReloadLambda extends Lambda implements Function1 {
    public final ProfileFragment profile;

    public ReloadLambda(ProfileFragment profileFragment) {
        super(1);
        this.profile = profileFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        this.profile.reload();
        return Unit.INSTANCE;
    }
}
