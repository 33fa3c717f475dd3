package com.garvemex.fismobile.fragment.onlinerepayment;

import com.garvemex.fismobile.R;
import nd.q_2;
import util.FragmentExtensions;
import xd.l_2;
import yd.i_2;

public final class OnlineRepaymentPayCallback extends i_2 implements l_2 {
    public final OnlineRepaymentPayFragment fragment;

    public OnlineRepaymentPayCallback(OnlineRepaymentPayFragment onlineRepaymentPayFragment) {
        super(1);
        this.fragment = onlineRepaymentPayFragment;
    }

    @Override
    public final Object k(Object obj) {
        int intValue = ((Number) obj).intValue();
        OnlineRepaymentPayFragment fragment = this.fragment;
        // 0 goes back one step and 1 opens the profile graph. Any other value is silently ignored.
        if (intValue == 0) {
            FragmentExtensions.navigateBack(fragment);
        } else if (intValue == 1) {
            FragmentExtensions.navigateTo(fragment, R.id.profile_graph, null, 6);
        }
        return q_2.a;
    }
}
