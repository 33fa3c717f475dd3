/*
 * Runs as a one-argument Kotlin callback and ignores its argument. It navigates back from the
 * account validation fragment once, and a second time when that fragment's popInclusive argument
 * is set, then returns Unit.
 */
package app.profile.dependents;

import util.FragmentExtensions;

import com.garvemex.fismobile.fragment.profile.AccountValidationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountValidationObserver extends Lambda implements Function1 {
    public final AccountValidationFragment fragment;

    public AccountValidationObserver(AccountValidationFragment accountValidationFragment) {
        // super(1) records the lambda's arity of one argument.
        super(1);
        this.fragment = accountValidationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        AccountValidationFragment accountValidationFragment = this.fragment;
        FragmentExtensions.navigateBack(accountValidationFragment);
        // With popInclusive the validation screen itself is left as well
        if (((AccountValidationFragmentArgs) accountValidationFragment.args.getValue()).popInclusive) {
            FragmentExtensions.navigateBack(accountValidationFragment);
        }
        return Unit.INSTANCE;
    }
}
