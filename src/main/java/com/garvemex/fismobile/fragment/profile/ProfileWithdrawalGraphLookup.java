package com.garvemex.fismobile.fragment.profile;

import androidx.activity.k_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Deferred lookup: the edit-profile reimbursement graph id is resolved against the fragment only
 * when invoke runs, not when this object is built.
 */
public final class ProfileWithdrawalGraphLookup extends Lambda implements Function0 {
    public final ProfileWithdrawalAccountFragment $this_savedStateViewModel;

    public ProfileWithdrawalGraphLookup(ProfileWithdrawalAccountFragment profileWithdrawalAccountFragment) {
        super(0);
        this.$this_savedStateViewModel = profileWithdrawalAccountFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return k_2.l(this.$this_savedStateViewModel).j(com.garvemex.fismobile.R.id.edit_profile_reimbursement_graph);
    }
}
