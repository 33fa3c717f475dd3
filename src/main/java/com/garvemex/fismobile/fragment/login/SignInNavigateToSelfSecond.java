/*
 * Callback that ignores its numeric argument and pops the sign-in fragment's back stack to the
 * sign_in_fragment destination, the same as the other sign-in pop callbacks.
 */
package com.garvemex.fismobile.fragment.login;

import com.garvemex.fismobile.R;
import kotlin.Unit;
import util.FragmentExtensions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignInNavigateToSelfSecond extends Lambda implements Function1 {
    public final SignInFragment fragment;

    public SignInNavigateToSelfSecond(SignInFragment signInFragment) {
        super(1);
        this.fragment = signInFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        // The same id and false flag as the other pop callbacks, so all of them leave the back
        // stack in the same state.
        FragmentExtensions.popBackStackTo(R.id.sign_in_fragment, this.fragment, false);
        return Unit.INSTANCE;
    }
}
