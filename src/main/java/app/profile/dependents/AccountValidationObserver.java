package app.profile.dependents;

import util.FragmentExtensions;

import com.garvemex.fismobile.fragment.profile.AccountValidationFragment;

/**
 * Each call navigates back one step, and a second step when the screen's args set popInclusive.
 */
public final class AccountValidationObserver extends yd.i_2 implements xd.l_2 {
    public final AccountValidationFragment fragment;

    public AccountValidationObserver(AccountValidationFragment accountValidationFragment) {
        super(1);
        this.fragment = accountValidationFragment;
    }

    @Override
    public final Object k(Object obj) {
        // The args are read after the first back step, from the same fragment that was passed in.
        AccountValidationFragment accountValidationFragment = this.fragment;
        FragmentExtensions.navigateBack(accountValidationFragment);
        // With popInclusive the validation screen itself is left as well
        if (((AccountValidationFragmentArgs) accountValidationFragment.args.getValue()).popInclusive) {
            FragmentExtensions.navigateBack(accountValidationFragment);
        }
        return nd.q_2.a;
    }
}
