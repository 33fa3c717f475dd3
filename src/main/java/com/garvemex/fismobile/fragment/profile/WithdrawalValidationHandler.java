/*
 * Callback for the withdrawal-account screen that branches on an integer code. For code 1, it
 * writes a profile-validation result to the previous back-stack entry and then opens the
 * account-validation screen. For any other code, it clears that result and returns to the
 * edit-profile screen if that screen is on the back stack, or to home otherwise.
 */
package com.garvemex.fismobile.fragment.profile;

import androidx.navigation.fragment.FragmentKt;

import util.FragmentExtensions;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import results.ResultKeys;

import results.ResultStore;

import results.ValidationResult;

import results.ValidationSource;

import app.profile.dependents.AccountValidationFragmentArgs;

public final class WithdrawalValidationHandler extends Lambda implements Function1 {
    public final ProfileWithdrawalAccountFragment this$0;

    public WithdrawalValidationHandler(ProfileWithdrawalAccountFragment profileWithdrawalAccountFragment) {
        super(1);
        this.this$0 = profileWithdrawalAccountFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        int iIntValue = ((Number) o).intValue();
        ProfileWithdrawalAccountFragment profileWithdrawalAccountFragment = this.this$0;
        if (iIntValue == 1) {
            // The result is stored before navigating, so it is already on the previous entry when
            // the validation screen opens.
            FragmentExtensions.hostActivity(profileWithdrawalAccountFragment).getPreviousBackStackEntry().getSavedStateHandle().set(ResultKeys.VALIDATION_RESULT, new ValidationResult(null, ValidationSource.PROFILE_VALIDATION));
            FragmentExtensions.hostActivity(profileWithdrawalAccountFragment).navigate(com.garvemex.fismobile.R.id.fragment_account_validation, new AccountValidationFragmentArgs(true, null, 2).toBundle(), null);
        } else {
            // Clearing the key means a screen that reads it later finds no leftover validation
            // result.
            ResultStore.clear(FragmentExtensions.hostActivity(profileWithdrawalAccountFragment).getPreviousBackStackEntry(), ResultKeys.VALIDATION_RESULT);
            // popBackStack needs the target on the stack, so presence is checked first, with home
            // as the fallback.
            if (FragmentExtensions.hasDestination(profileWithdrawalAccountFragment, com.garvemex.fismobile.R.id.edit_profile_fragment)) {
                FragmentKt.findNavController(profileWithdrawalAccountFragment).popBackStack(com.garvemex.fismobile.R.id.edit_profile_fragment, false);
            } else {
                FragmentExtensions.popToDestination(com.garvemex.fismobile.R.id.home_fragment, profileWithdrawalAccountFragment, false);
            }
        }
        return Unit.INSTANCE;
    }
}
