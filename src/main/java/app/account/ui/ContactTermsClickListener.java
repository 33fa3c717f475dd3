/*
 * One listener class serves two profile screen links, and the kind passed in chooses the target on
 * each click. Kind 0 opens the contact screen. Every other kind opens the terms and conditions
 * screen. Both navigate from the held profile fragment.
 */
package app.account.ui;

import android.view.View;

import com.garvemex.fismobile.R;

import util.FragmentExtensions;

public final class ContactTermsClickListener implements View.OnClickListener {

    /**
     * Chooses the destination; any value other than 0 falls to the terms branch.
     */
    public final int kind;

    public final ProfileFragment target;

    public ContactTermsClickListener(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.target = profileFragment;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        ProfileFragment target = this.target;
        switch (kind) {
            case 0:
                int flags = ProfileFragment.DEFAULT_FLAGS;
                FragmentExtensions.navigate(target, R.id.contact_us_login_fragment, null, 6);
                return;
            default:
                int defaultFlags = ProfileFragment.DEFAULT_FLAGS;
                FragmentExtensions.navigate(target, R.id.terms_and_conditions_fragment, null, 6);
                return;
        }
    }
}
