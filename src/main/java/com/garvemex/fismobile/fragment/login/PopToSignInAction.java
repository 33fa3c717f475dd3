/*
 * Callback that ignores its numeric argument and pops the sign-in fragment's navigation back stack
 * to the sign_in_fragment destination.
 */
package com.garvemex.fismobile.fragment.login;

import com.garvemex.fismobile.R;
import kotlin.Unit;
import util.FragmentExtensions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PopToSignInAction extends Lambda implements Function1 {
    public final SignInFragment fragment;

    public PopToSignInAction(SignInFragment signInFragment) {
        super(1);
        this.fragment = signInFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        // The false flag goes through unchanged to popBackStackTo, which decides how the target
        // entry itself is treated.
        FragmentExtensions.popBackStackTo(R.id.sign_in_fragment, this.fragment, false);
        return Unit.INSTANCE;
    }
}
