package com.garvemex.fismobile.fragment.login;

import com.garvemex.fismobile.R;
import nd.q_2;
import util.FragmentExtensions;
import xd.l_2;
import yd.i_2;

public final class SignInNavigateToSelfSecond extends i_2 implements l_2 {
    public final SignInFragment fragment;

    public SignInNavigateToSelfSecond(SignInFragment signInFragment) {
        super(1);
        this.fragment = signInFragment;
    }

    @Override
    public final Object k(Object obj) {
        ((Number) obj).intValue();
        // The argument is ignored, and every call pops to the sign-in screen like the two sibling
        // classes.
        FragmentExtensions.popBackStackTo(R.id.sign_in_fragment, this.fragment, false);
        return q_2.a;
    }
}
