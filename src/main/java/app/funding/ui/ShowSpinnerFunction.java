package app.funding.ui;

import nd.q_2;

import xd.a_2;

import yd.g_2;

import app.ui.listeners.BaseFragment;

/**
 * Wraps BaseFragment.showSpinner; the name and "()V" descriptor passed up describe that
 * no-argument method.
 */
public final class ShowSpinnerFunction extends g_2 implements a_2 {

    public ShowSpinnerFunction(BaseFragment baseFragment) {
        super(baseFragment, BaseFragment.class, "showSpinner", "showSpinner()V");
    }

    @Override
    public final Object m() {
        ((BaseFragment) this.h).showSpinner();
        return q_2.a;
    }
}
