package com.garvemex.fismobile.fragment.providers;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplier for the provider search results fragment that returns the find-care graph's back-stack
 * entry, looked up through the fragment's nav controller on every call.
 */
public final class ProviderSearchGraphLookup extends Lambda implements Function0 {
    public final ProviderSearchResultsFragment fragment;

    public ProviderSearchGraphLookup(ProviderSearchResultsFragment providerSearchResultsFragment) {
        super(0);
        this.fragment = providerSearchResultsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Throws IllegalArgumentException when the find-care graph is not on the back stack.
        return FragmentKt.findNavController(this.fragment).getBackStackEntry(com.garvemex.fismobile.R.id.find_care_graph);
    }
}
