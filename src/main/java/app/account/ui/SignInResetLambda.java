package app.account.ui;

import androidx.activity.k_2;

import auth.SignInResetCall;
import auth.SignInViewModel;

import com.garvemex.fismobile.R;

import kotlinx.coroutines.CoroutineScope;

import nd.q_2;

import util.FragmentExtensions;

import xd.l_2;

import yd.i_2;

/**
 * Unlike SignInLambda, this never calls reset() and launches SignInResetCall. It pops back to
 * sign_in_fragment only after the launch and save.
 */
public final class SignInResetLambda extends i_2 implements l_2 {
    public final LoginFragment login;

    public SignInResetLambda(LoginFragment loginFragment) {
        super(1);
        this.login = loginFragment;
    }

    @Override
    public final Object k(Object p1) {
        LoginFragment loginFragment = this.login;
        loginFragment.getSignInViewModel().lastUsername.set(loginFragment.getSignInViewModel().username.get());
        SignInViewModel viewModel = loginFragment.getSignInViewModel();
        CoroutineScope scope = k_2.o(viewModel);
        viewModel.signInRequest.launch(scope, new SignInResetCall(viewModel, null));
        // getContext() is null once the fragment is detached.
        loginFragment.getSignInViewModel().saveLogin(loginFragment.getContext());
        FragmentExtensions.popTo(R.id.sign_in_fragment, loginFragment, false);
        return q_2.a;
    }
}
