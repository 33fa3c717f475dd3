package com.garvemex.fismobile.fragment.login;

import com.garvemex.fismobile.R;
import nd.q_2;
import util.FragmentExtensions;
import xd.l_2;
import yd.i_2;

public final class SignInNavigateToSelfFirst extends i_2 implements l_2 {
    public final SignInFragment fragment;

    public SignInNavigateToSelfFirst(SignInFragment signInFragment) {
        super(1);
        this.fragment = signInFragment;
    }

    @Override
    public final Object k(Object obj) {
        ((Number) obj).intValue();
        // Whatever integer arrives, the back stack is popped to the sign-in screen. The two
        // sibling classes do the same.
        FragmentExtensions.popBackStackTo(R.id.sign_in_fragment, this.fragment, false);
        return q_2.a;
    }
}
