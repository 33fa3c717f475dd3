/*
 * Retries sign-in when invoked and ignores its argument. Steps run in a fixed order: pop to the
 * sign-in screen, reset the sign-in view model, copy username into lastUsername, launch a sign-in
 * call in the view model scope, then save the login with the fragment context.
 */
package app.account.ui;


import androidx.lifecycle.ViewModelKt;
import auth.SignInCall;
import auth.SignInViewModel;

import com.garvemex.fismobile.R;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import util.FragmentExtensions;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SignInRetryLambda extends Lambda implements Function1 {
    public final LoginFragment login;

    public SignInRetryLambda(LoginFragment loginFragment) {
        super(1);
        this.login = loginFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        LoginFragment loginFragment = this.login;
        // Popping before the reset means the sign-in screen is on top when the new request starts.
        FragmentExtensions.popTo(R.id.sign_in_fragment, loginFragment, false);
        loginFragment.getSignInViewModel().reset();
        // The username is read after reset(), so the recorded value depends on what reset leaves
        // behind.
        loginFragment.getSignInViewModel().lastUsername.set(loginFragment.getSignInViewModel().username.get());
        SignInViewModel viewModel = loginFragment.getSignInViewModel();
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        viewModel.signInRequest.launch(scope, new SignInCall(viewModel, null));
        // Saving does not wait for the launched request, so it records the state as it is at
        // launch time.
        loginFragment.getSignInViewModel().saveLogin(loginFragment.getContext());
        return Unit.INSTANCE;
    }
}
