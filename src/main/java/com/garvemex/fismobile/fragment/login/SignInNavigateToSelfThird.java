package com.garvemex.fismobile.fragment.login;

import com.garvemex.fismobile.R;
import nd.q_2;
import util.FragmentExtensions;
import xd.l_2;
import yd.i_2;

public final class SignInNavigateToSelfThird extends i_2 implements l_2 {
    public final SignInFragment fragment;

    public SignInNavigateToSelfThird(SignInFragment signInFragment) {
        super(1);
        this.fragment = signInFragment;
    }

    @Override
    public final Object k(Object obj) {
        ((Number) obj).intValue();
        // The integer is unboxed but unused, and each call pops the back stack to the sign-in
        // screen.
        FragmentExtensions.popBackStackTo(R.id.sign_in_fragment, this.fragment, false);
        return q_2.a;
    }
}
