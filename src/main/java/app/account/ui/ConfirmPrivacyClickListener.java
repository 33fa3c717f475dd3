/*
 * One listener class serves two profile screen buttons, and the kind given at construction picks
 * the action on each click. Kind 0 launches a profile submit request through the profile view
 * model. Any other kind opens the privacy and security screen. Both actions act on the same held
 * fragment.
 */
package app.account.ui;

import androidx.lifecycle.ViewModelKt;
import android.view.View;


import auth.ProfileSubmitCall;
import auth.ProfileViewModel;

import com.garvemex.fismobile.R;

import kotlinx.coroutines.CoroutineScope;

import util.FragmentExtensions;

public final class ConfirmPrivacyClickListener implements View.OnClickListener {

    /**
     * Only 0 is special; every other value, negative ones included, takes the navigation branch.
     */
    public final int kind;

    public final ProfileFragment target;

    public ConfirmPrivacyClickListener(ProfileFragment profileFragment, int kind) {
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
                ProfileViewModel viewModel = target.getViewModel();
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                // The call object receives the view model, so the submit request runs against the
                // same view model whose scope launches it.
                ProfileSubmitCall call = new ProfileSubmitCall(viewModel, null);
                // Launching in the view model's scope keeps the request running across view
                // recreation, and the request stops only when the view model is cleared.
                viewModel.submitRequest.launch(scope, call);
                return;
            default:
                int defaultFlags = ProfileFragment.DEFAULT_FLAGS;
                // Navigates from the held fragment, so the fragment must still be attached to its
                // navigation host when the click arrives.
                FragmentExtensions.navigate(target, R.id.privacy_and_security_fragment, null, 6);
                return;
        }
    }
}
