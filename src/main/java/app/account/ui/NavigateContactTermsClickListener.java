/*
 * Shares one click listener class between the contact and terms links on the login screen. Kind 0
 * navigates to the contact screen. Any other kind navigates to terms and conditions. Each
 * navigation starts from the held login fragment.
 */
package app.account.ui;

import android.view.View;

import com.garvemex.fismobile.R;

import util.FragmentExtensions;

public final class NavigateContactTermsClickListener implements View.OnClickListener {
    /**
     * Chooses the destination; only 0 selects contact, and all other values select terms.
     */
    public final int kind;
    public final LoginFragment target;

    public NavigateContactTermsClickListener(LoginFragment loginFragment, int kind) {
        this.kind = kind;
        this.target = loginFragment;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        LoginFragment target1 = this.target;
        switch (kind) {
            case 0:
                int flags = LoginFragment.DEFAULT_FLAGS;
                FragmentExtensions.navigate(target1, R.id.contact_us_login_fragment, null, 6);
                return;
            default:
                int defaultFlags = LoginFragment.DEFAULT_FLAGS;
                FragmentExtensions.navigate(target1, R.id.terms_and_conditions_fragment, null, 6);
                return;
        }
    }
}
