package app.funding.ui;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.fundingCalculator.FundingCalculatorFragment;

import nd.q_2;

import util.FragmentExtensions;

import xd.l_2;

import yd.i_2;

/**
 * Ignores its argument. Logs ADD_FAMILY_MEMBER and then opens add_family_member_dependent, so each
 * invocation gives one event and one navigation.
 */
public final class AddFamilyMemberLambda extends i_2 implements l_2 {
    public final FundingCalculatorFragment fragment;

    public AddFamilyMemberLambda(FundingCalculatorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object k(Object p1) {
        FundingCalculatorFragment fragment = this.fragment;
        AnalyticsLogger.log(FragmentExtensions.activityFromFragment(fragment).getAnalytics(), AnalyticsEvent.ADD_FAMILY_MEMBER);
        FragmentExtensions.navigate(fragment, R.id.add_family_member_dependent, null, 6);
        return q_2.a;
    }
}
