/*
 * Supplier that resolves the back-stack entry of the edit-profile reimbursement graph from the
 * captured withdrawal-account fragment's nav controller, looking the controller up again on every
 * call.
 */
package com.garvemex.fismobile.fragment.profile;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProfileWithdrawalGraphLookup extends Lambda implements Function0 {
    public final ProfileWithdrawalAccountFragment $this_savedStateViewModel;

    public ProfileWithdrawalGraphLookup(ProfileWithdrawalAccountFragment profileWithdrawalAccountFragment) {
        super(0);
        this.$this_savedStateViewModel = profileWithdrawalAccountFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // getBackStackEntry throws IllegalArgumentException when that graph is not on the back
        // stack, so this only works while the fragment sits inside it.
        return FragmentKt.findNavController(this.$this_savedStateViewModel).getBackStackEntry(com.garvemex.fismobile.R.id.edit_profile_reimbursement_graph);
    }
}
