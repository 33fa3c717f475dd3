package app.funding.ui;

import com.garvemex.fismobile.fragment.fundingCalculator.FundingCalculatorFragment;

import nd.q_2;

import util.FragmentExtensions;

import viewmodel.AccountPreferencesViewModel;

import xd.a_2;

import yd.i_2;

/**
 * Ignores nothing it needs: hides the activity's loading indicator, then detaches this view
 * lifecycle's observers from the preferences request data.
 */
public final class RemoveObserversLambda extends i_2 implements a_2 {
    public final FundingCalculatorFragment fragment;

    public RemoveObserversLambda(FundingCalculatorFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object m() {
        FundingCalculatorFragment fragment = this.fragment;
        FragmentExtensions.activityFromFragment(fragment).hideLoading();
        int flags = FundingCalculatorFragment.DEFAULT_FLAGS;
        // Stop observing the preferences request from this view's lifecycle.
        ((AccountPreferencesViewModel) fragment.accountPreferencesViewModel.getValue()).preferencesRequest.state.data.removeObservers(fragment.getViewLifecycleOwner());
        return q_2.a;
    }
}
