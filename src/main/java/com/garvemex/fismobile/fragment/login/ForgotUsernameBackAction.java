package com.garvemex.fismobile.fragment.login;

import nd.q_2;
import util.FragmentExtensions;
import xd.l_2;
import yd.i_2;

public final class ForgotUsernameBackAction extends i_2 implements l_2 {
    public final ForgotUsernameFragment fragment;

    public ForgotUsernameBackAction(ForgotUsernameFragment forgotUsernameFragment) {
        super(1);
        this.fragment = forgotUsernameFragment;
    }

    @Override
    public final Object k(Object obj) {
        ((Number) obj).intValue();
        // The integer value is ignored; every call sends the same back press to the host activity.
        FragmentExtensions.getHostActivity(this.fragment).onBackPressed();
        return q_2.a;
    }
}
