package com.garvemex.fismobile.fragment.signup;

import com.garvemex.fismobile.activity.ActivityLogin;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Callback on the login activity that acts only on code 1. It drops any pending navigation, then
 * navigates to the login graph using LoginGraphBuilder's pop-up options; any other code is
 * ignored.
 */
public final class LoginActivityCallback extends Lambda implements Function1 {
    public final ActivityLogin $this_apply;
    public final ActivityLogin this$0;

    public LoginActivityCallback(ActivityLogin activityLogin, ActivityLogin activityLogin1) {
        super(1);
        this.$this_apply = activityLogin;
        this.this$0 = activityLogin1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        if (((Number) o).intValue() == 1) {
            // Cleared before navigating, so no earlier request stays pending once the login graph
            // is shown.
            this.$this_apply.pendingNavigation = null;
            LoginGraphBuilder builder = LoginGraphBuilder.INSTANCE;
            this.this$0.navigate(com.garvemex.fismobile.R.id.login_graph, null, builder);
        }
        return Unit.INSTANCE;
    }
}
