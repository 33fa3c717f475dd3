package com.garvemex.fismobile.fragment.profile;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplier that returns the edit-profile reimbursement graph's back-stack entry for the captured
 * reimbursement-method fragment, the same graph the withdrawal-account lookup resolves.
 */
public final class ReimbursementMethodGraphLookup extends Lambda implements Function0 {
    public final ReimbursementMethodFragment $this_savedStateViewModel;

    public ReimbursementMethodGraphLookup(ReimbursementMethodFragment reimbursementMethodFragment) {
        super(0);
        this.$this_savedStateViewModel = reimbursementMethodFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Throws IllegalArgumentException if the graph is absent from the back stack when invoked.
        return FragmentKt.findNavController(this.$this_savedStateViewModel).getBackStackEntry(com.garvemex.fismobile.R.id.edit_profile_reimbursement_graph);
    }
}
