/*
 * Routes checkbox changes for two screens through one listener whose kind decides how target and
 * extra are cast. Kind 0 treats them as the funding calculator fragment and an account number,
 * toggles that account in the selected set, and recalculates. Every other kind treats them as a
 * contribution summary view and a year's contribution data, logs the coverage type, and redraws
 * the summary.
 */
package app.funding.ui;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

import android.widget.CompoundButton;

import com.garvemex.fismobile.fragment.fundingCalculator.FundingCalculatorFragment;
import com.garvemex.fismobile.repository.model.contribution.ContributionByYear;
import com.garvemex.fismobile.view.contribution.ContributionSummaryView;

import java.util.Set;

import util.FragmentExtensions;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Decides the casts below; 0 selects the calculator path and any other value selects the
     * summary path.
     */
    public final int kind;

    /**
     * Untyped so one class can serve both screens; its runtime type must match kind, or the casts
     * throw ClassCastException.
     */
    public final Object target;

    /**
     * For kind 0 a String account number, otherwise a ContributionByYear; it is paired with target
     * by kind.
     */
    public final Object extra;

    public CheckedChangeListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;
        Object extra = this.extra;
        switch (kind) {
            case 0:
                // Adds or removes the account from the calculator's selection.
                FundingCalculatorFragment fragment = (FundingCalculatorFragment) target;
                String accountNumber = (String) extra;

                int flags = FundingCalculatorFragment.DEFAULT_FLAGS;
                Set<String> t = fragment.getViewModel().selectedAccounts;
                // When the selection set is null the change is dropped and no recalculation runs.
                if (t != null) {
                    if (isChecked) {
                        // Set semantics make repeats harmless: adding an account already present,
                        // or removing one that is absent, leaves the set unchanged.
                        t.add(accountNumber);
                    } else {
                        t.remove(accountNumber);
                    }
                    // Recalculates only after the set has changed, so the new totals include this
                    // toggle.
                    fragment.recalculate();
                    return;
                }
                return;
            default: {
                // Switches the contribution summary between family and single coverage.
                ContributionSummaryView contributionSummaryView = (ContributionSummaryView) target;
                ContributionByYear year = (ContributionByYear) extra;
                int viewFlags = ContributionSummaryView.DEFAULT_FLAGS;
                // Checked is logged as "family" and unchecked as "single", the same mapping that
                // isChecked carries into showContribution.
                FragmentExtensions.findBaseActivity(contributionSummaryView).getAnalytics().logEvent(AnalyticsEvent.COVERAGE_TYPE_CHANGED, new AnalyticsParams(isChecked ? "family" : "single", null));
                // Passes the checked state as the family flag, plus true for the third parameter.
                contributionSummaryView.showContribution(year, isChecked, true);
                return;
            }
        }
    }
}
