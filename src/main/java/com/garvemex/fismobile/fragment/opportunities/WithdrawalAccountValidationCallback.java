package com.garvemex.fismobile.fragment.opportunities;

import app.profile.dependents.AccountValidationFragmentArgs;
import app.ui.listeners.BaseFragment;
import com.garvemex.fismobile.R;
import nd.q_2;
import util.FragmentExtensions;
import xd.l_2;
import yd.i_2;

public final class WithdrawalAccountValidationCallback extends i_2 implements l_2 {
    public final OpportunityWithdrawalAccountFragment fragment;

    public WithdrawalAccountValidationCallback(OpportunityWithdrawalAccountFragment opportunityWithdrawalAccountFragment) {
        super(1);
        this.fragment = opportunityWithdrawalAccountFragment;
    }

    @Override
    public final Object k(Object obj) {
        int intValue = ((Number) obj).intValue();
        OpportunityWithdrawalAccountFragment fragment = this.fragment;
        // Only 1 opens account validation, and every other value, including 0, navigates back. The
        // args are built with true as the first argument and passed as a bundle.
        if (intValue == 1) {
            BaseFragment.navigate(FragmentExtensions.getBaseFragment(fragment), R.id.fragment_account_validation, new AccountValidationFragmentArgs(true, null, 2).toBundle(), null, 12);
        } else {
            FragmentExtensions.navigateBack(fragment);
        }
        return q_2.a;
    }
}
