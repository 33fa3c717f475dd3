package com.garvemex.fismobile.fragment.opportunities;

import analytics.AnalyticsEvent;
import analytics.OpportunityEventParams;
import com.garvemex.fismobile.repository.model.opportunity.OpportunitySummary;
import nd.q_2;
import util.FragmentExtensions;
import xd.a_2;
import yd.i_2;

public final class OpportunitiesSecondEvent extends i_2 implements a_2 {
    public final OpportunitiesFragment fragment;
    public final OpportunitySummary summary;

    public OpportunitiesSecondEvent(OpportunitiesFragment opportunitiesFragment, OpportunitySummary opportunitySummary) {
        super(0);
        this.fragment = opportunitiesFragment;
        this.summary = opportunitySummary;
    }

    @Override
    public final Object m() {
        OpportunitySummary opportunitySummary = this.summary;
        // This mirrors the primary event but logs OPPORTUNITY_SUMMARY_SECONDARY. Count and score
        // become null when there is no summary.
        FragmentExtensions.getBaseFragment(this.fragment).getAnalytics().trackOpportunity(AnalyticsEvent.OPPORTUNITY_SUMMARY_SECONDARY, new OpportunityEventParams(opportunitySummary != null ? Integer.valueOf(opportunitySummary.getCount()) : null, opportunitySummary != null ? Integer.valueOf(opportunitySummary.getScore()) : null, null, 12));
        return q_2.a;
    }
}
