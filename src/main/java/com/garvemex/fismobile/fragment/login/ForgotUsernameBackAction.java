/*
 * Callback for the forgot-username screen that ignores its numeric argument and runs the host
 * activity's back handling, so the screen closes as if Back were pressed.
 */
package com.garvemex.fismobile.fragment.login;

import kotlin.Unit;
import util.FragmentExtensions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForgotUsernameBackAction extends Lambda implements Function1 {
    public final ForgotUsernameFragment fragment;

    public ForgotUsernameBackAction(ForgotUsernameFragment forgotUsernameFragment) {
        super(1);
        this.fragment = forgotUsernameFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        // The hosting activity is looked up on every call, so this should only run while the
        // fragment is attached.
        FragmentExtensions.getHostActivity(this.fragment).onBackPressed();
        return Unit.INSTANCE;
    }
}
