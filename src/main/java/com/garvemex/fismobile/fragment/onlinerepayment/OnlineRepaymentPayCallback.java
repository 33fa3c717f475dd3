/*
 * Callback for the online repayment pay screen that branches on an integer. 0 navigates back, 1
 * opens the profile graph with setUpReimbursement set to true, and any other value does nothing.
 */
package com.garvemex.fismobile.fragment.onlinerepayment;

import androidx.core.os.BundleKt;
import com.garvemex.fismobile.R;
import kotlin.Pair;
import kotlin.Unit;
import util.FragmentExtensions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnlineRepaymentPayCallback extends Lambda implements Function1 {
    public final OnlineRepaymentPayFragment fragment;

    public OnlineRepaymentPayCallback(OnlineRepaymentPayFragment onlineRepaymentPayFragment) {
        super(1);
        this.fragment = onlineRepaymentPayFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        OnlineRepaymentPayFragment fragment = this.fragment;
        if (intValue == 0) {
            FragmentExtensions.navigateBack(fragment);
        } else if (intValue == 1) {
            // The bundle carries a single boolean key that the profile destination can read to
            // start reimbursement setup. The trailing 6 goes unchanged to navigateTo.
            FragmentExtensions.navigateTo(fragment, R.id.profile_graph, BundleKt.bundleOf(new Pair<>("setUpReimbursement", true)), 6);
        }
        return Unit.INSTANCE;
    }
}
