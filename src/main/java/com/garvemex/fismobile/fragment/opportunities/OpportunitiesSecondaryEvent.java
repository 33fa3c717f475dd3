/*
 * Tracks OPPORTUNITY_SUMMARY_SECONDARY through the base fragment's analytics, with the count and
 * score of the summary given at construction. OpportunitiesFragment creates and invokes one on
 * each secondary-button tap, before navigating to the chronic conditions selector.
 */
package com.garvemex.fismobile.fragment.opportunities;

import analytics.AnalyticsEvent;
import analytics.OpportunityEventParams;
import com.garvemex.fismobile.repository.model.opportunity.OpportunitySummary;
import kotlin.Unit;
import util.FragmentExtensions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpportunitiesSecondaryEvent extends Lambda implements Function0 {
    public final OpportunitiesFragment fragment;
    public final OpportunitySummary summary;

    /**
     * The summary may be null; it is stored as given and checked only in invoke.
     */
    public OpportunitiesSecondaryEvent(OpportunitiesFragment opportunitiesFragment, OpportunitySummary opportunitySummary) {
        super(0);
        this.fragment = opportunitiesFragment;
        this.summary = opportunitySummary;
    }

    @Override
    public final Object invoke() {
        OpportunitySummary opportunitySummary = this.summary;
        // This mirrors the primary event but logs OPPORTUNITY_SUMMARY_SECONDARY. Count and score
        // become null when there is no summary.
        FragmentExtensions.getBaseFragment(this.fragment).getAnalytics().trackOpportunity(AnalyticsEvent.OPPORTUNITY_SUMMARY_SECONDARY, new OpportunityEventParams(opportunitySummary != null ? Integer.valueOf(opportunitySummary.getCount()) : null, opportunitySummary != null ? Integer.valueOf(opportunitySummary.getScore()) : null));
        // Unit is the required result of Function0.invoke for Kotlin callers.
        return Unit.INSTANCE;
    }
}
