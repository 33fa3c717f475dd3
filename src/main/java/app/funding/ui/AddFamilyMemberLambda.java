/*
 * Runs when invoked with an ignored argument. It logs an add-family-member analytics event through
 * the hosting activity's analytics, then navigates from the funding calculator fragment to the
 * add-dependent screen.
 */
package app.funding.ui;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.fundingCalculator.FundingCalculatorFragment;

import kotlin.Unit;

import util.FragmentExtensions;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AddFamilyMemberLambda extends Lambda implements Function1 {
    public final FundingCalculatorFragment fragment;

    public AddFamilyMemberLambda(FundingCalculatorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        FundingCalculatorFragment fragment = this.fragment;
        // Logging happens before navigation, so the event is recorded even if the navigate call
        // later fails.
        AnalyticsLogger.log(FragmentExtensions.activityFromFragment(fragment).getAnalytics(), AnalyticsEvent.ADD_FAMILY_MEMBER);
        FragmentExtensions.navigate(fragment, R.id.add_family_member_dependent, null, 6);
        return Unit.INSTANCE;
    }
}
