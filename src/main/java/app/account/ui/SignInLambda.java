package app.account.ui;

import androidx.activity.k_2;

import auth.SignInCall;
import auth.SignInViewModel;

import com.garvemex.fismobile.R;

import kotlinx.coroutines.CoroutineScope;

import nd.q_2;

import util.FragmentExtensions;

import xd.l_2;

import yd.i_2;

/**
 * Same steps as SignInRetryLambda.
 */
public final class SignInLambda extends i_2 implements l_2 {
    public final LoginFragment login;

    public SignInLambda(LoginFragment loginFragment) {
        super(1);
        this.login = loginFragment;
    }

    @Override
    public final Object k(Object p1) {
        LoginFragment loginFragment = this.login;
        FragmentExtensions.popTo(R.id.sign_in_fragment, loginFragment, false);
        loginFragment.getSignInViewModel().reset();
        // Copied after reset(), so lastUsername gets username as reset() leaves it.
        loginFragment.getSignInViewModel().lastUsername.set(loginFragment.getSignInViewModel().username.get());
        SignInViewModel viewModel = loginFragment.getSignInViewModel();
        CoroutineScope scope = k_2.o(viewModel);
        viewModel.signInRequest.launch(scope, new SignInCall(viewModel, null));
        // Runs after the sign-in launch. getContext() is null once the fragment is detached.
        loginFragment.getSignInViewModel().saveLogin(loginFragment.getContext());
        return q_2.a;
    }
}
