/*
 * Runs as a no-argument callback that ends a preferences load on the funding calculator. It hides
 * the activity's loading indicator, then removes every observer that the fragment's view lifecycle
 * attached to the preferences request's data, so later updates no longer reach this view.
 */
package app.funding.ui;

import com.garvemex.fismobile.fragment.fundingCalculator.FundingCalculatorFragment;

import kotlin.Unit;

import util.FragmentExtensions;

import viewmodel.AccountPreferencesViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RemoveObserversLambda extends Lambda implements Function0 {
    public final FundingCalculatorFragment fragment;

    public RemoveObserversLambda(FundingCalculatorFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        FundingCalculatorFragment fragment = this.fragment;
        // Hides the loading indicator first, so it goes away even if removing the observers
        // throws.
        FragmentExtensions.activityFromFragment(fragment).hideLoading();
        int flags = FundingCalculatorFragment.DEFAULT_FLAGS;
        // Stop observing the preferences request from this view's lifecycle.
        ((AccountPreferencesViewModel) fragment.accountPreferencesViewModel.getValue()).preferencesRequest.state.data.removeObservers(fragment.getViewLifecycleOwner());
        return Unit.INSTANCE;
    }
}
