/*
 * Callback that reacts to an integer result during sign-in. It either clears the loading state and
 * resets the view model, or it moves to the analyze screen with the credentials already entered.
 */
package com.garvemex.fismobile.fragment.login;

import com.garvemex.fismobile.repository.model.user.AnalyzeRequestStatus;
import directions.AnalyzeRequestDirections;
import kotlin.Unit;
import util.FragmentExtensions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignInAnalyzeCallback extends Lambda implements Function1 {
    public final SignInFragment fragment;

    public SignInAnalyzeCallback(SignInFragment signInFragment) {
        super(1);
        this.fragment = signInFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        SignInFragment fragment = this.fragment;
        // 0 hides loading and goes back to the credentials step, and 1 opens the analyze screen with
        // REDIRECT_COLLECT. Any other value does nothing.
        if (intValue == 0) {
            FragmentExtensions.getBaseFragment(fragment).hideLoading();
            fragment.getViewModel().reset();
        } else if (intValue == 1) {
            int initTrigger = SignInFragment.initTrigger;
            // The username and password come from the view model's current fields, so the analyze
            // screen gets exactly what the user typed in this attempt.
            String str = (String) fragment.getViewModel().username.get();
            String str2 = (String) fragment.getViewModel().password.get();
            AnalyzeRequestStatus analyzeRequestStatus = AnalyzeRequestStatus.REDIRECT_COLLECT;
            // The status is a fixed enum constant, so this check cannot fail here; it only mirrors
            // the non-null contract of the directions' analyzeStatus parameter.
            Intrinsics.checkNotNullParameter(analyzeRequestStatus, "analyzeStatus");
            FragmentExtensions.navigate(fragment, new AnalyzeRequestDirections(str, str2, analyzeRequestStatus));
        }
        return Unit.INSTANCE;
    }
}
