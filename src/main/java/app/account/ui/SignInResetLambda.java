/*
 * Resubmits sign-in when invoked, ignoring its argument, and does not reset the view model. It
 * copies the username into lastUsername, launches a reset-flavoured sign-in call on the same
 * request, saves the login, and only then pops back to the sign-in screen.
 */
package app.account.ui;


import androidx.lifecycle.ViewModelKt;
import auth.SignInResetCall;
import auth.SignInViewModel;

import com.garvemex.fismobile.R;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import util.FragmentExtensions;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SignInResetLambda extends Lambda implements Function1 {
    public final LoginFragment login;

    public SignInResetLambda(LoginFragment loginFragment) {
        super(1);
        this.login = loginFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        LoginFragment loginFragment = this.login;
        // With no reset beforehand, the username typed so far is the value recorded.
        loginFragment.getSignInViewModel().lastUsername.set(loginFragment.getSignInViewModel().username.get());
        SignInViewModel viewModel = loginFragment.getSignInViewModel();
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        // Uses the same signInRequest as a plain sign-in, but with a SignInResetCall as the work.
        viewModel.signInRequest.launch(scope, new SignInResetCall(viewModel, null));
        loginFragment.getSignInViewModel().saveLogin(loginFragment.getContext());
        // Popping runs last here, after the request has been launched and the login saved.
        FragmentExtensions.popTo(R.id.sign_in_fragment, loginFragment, false);
        return Unit.INSTANCE;
    }
}
