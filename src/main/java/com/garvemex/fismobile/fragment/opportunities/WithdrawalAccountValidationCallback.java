/*
 * Callback for the withdrawal account screen that branches on an integer. 1 opens account
 * validation with arguments built here, and every other value, 0 included, navigates back.
 */
package com.garvemex.fismobile.fragment.opportunities;

import app.profile.dependents.AccountValidationFragmentArgs;
import com.garvemex.fismobile.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import util.FragmentExtensions;

public final class WithdrawalAccountValidationCallback extends Lambda implements Function1 {
    public final OpportunityWithdrawalAccountFragment fragment;

    public WithdrawalAccountValidationCallback(OpportunityWithdrawalAccountFragment opportunityWithdrawalAccountFragment) {
        super(1);
        this.fragment = opportunityWithdrawalAccountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        OpportunityWithdrawalAccountFragment fragment = this.fragment;
        if (intValue == 1) {
            // The destination gets its bundle from AccountValidationFragmentArgs, with the first
            // flag set to true and no second value. The trailing null leaves the navigation
            // options to the base fragment.
            FragmentExtensions.getBaseFragment(fragment).navigate(R.id.fragment_account_validation, new AccountValidationFragmentArgs(true, null, 2).toBundle(), null);
        } else {
            FragmentExtensions.navigateBack(fragment);
        }
        return Unit.INSTANCE;
    }
}
