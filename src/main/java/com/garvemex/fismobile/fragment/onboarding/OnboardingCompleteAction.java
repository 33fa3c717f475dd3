package com.garvemex.fismobile.fragment.onboarding;

import app.ui.listeners.BaseFragment;
import nd.q_2;
import xd.a_2;
import yd.g_2;

public final class OnboardingCompleteAction extends g_2 implements a_2 {
    protected OnboardingCompleteAction() {
        super(0, (Class) null, (String) null, (String) null);
    }

    /**
     * The cast throws ClassCastException unless the inherited value is a BaseFragment.
     */
    @Override
    public final Object m() {
        ((BaseFragment) this.h).hideLoading();
        return q_2.a;
    }
}
