/*
 * A no-argument function that tracks OPPORTUNITY_SUMMARY_PRIMARY through the base fragment's
 * analytics, with the count and score taken from the summary captured at construction.
 * OpportunitiesFragment builds one per primary-button tap and invokes it at once.
 */
package com.garvemex.fismobile.fragment.opportunities;

import analytics.AnalyticsEvent;
import analytics.OpportunityEventParams;
import com.garvemex.fismobile.repository.model.opportunity.OpportunitySummary;
import kotlin.Unit;
import util.FragmentExtensions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpportunitiesPrimaryEvent extends Lambda implements Function0 {
    public final OpportunitiesFragment fragment;
    public final OpportunitySummary summary;

    public OpportunitiesPrimaryEvent(OpportunitiesFragment opportunitiesFragment, OpportunitySummary opportunitySummary) {
        // Arity 0, matching Function0.
        super(0);
        this.fragment = opportunitiesFragment;
        this.summary = opportunitySummary;
    }

    @Override
    public final Object invoke() {
        // Read once into a local for the null checks and both reads.
        OpportunitySummary opportunitySummary = this.summary;
        // With a null summary, count and score are sent as null and the primary event is still
        // tracked.
        FragmentExtensions.getBaseFragment(this.fragment).getAnalytics().trackOpportunity(AnalyticsEvent.OPPORTUNITY_SUMMARY_PRIMARY, new OpportunityEventParams(opportunitySummary != null ? Integer.valueOf(opportunitySummary.getCount()) : null, opportunitySummary != null ? Integer.valueOf(opportunitySummary.getScore()) : null));
        // Returns Unit so Kotlin callers get a () -> Unit result.
        return Unit.INSTANCE;
    }
}
