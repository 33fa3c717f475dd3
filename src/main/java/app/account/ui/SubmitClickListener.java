/*
 * Handles the login screen's primary button and a privacy link through one listener, chosen by
 * kind. For kind 0 it shows loading, then picks exactly one request from the login and sign-in
 * view models. In order, it checks whether activation is required, whether activation was started
 * earlier, whether the sign-in step is a challenge, and otherwise falls back to a plain login.
 * Shared state between calls is the fragment's activationStarted flag, which this listener sets
 * and later reads. Any other kind navigates to privacy and security.
 */
package app.account.ui;

import androidx.lifecycle.ViewModelKt;
import android.view.View;


import auth.ChallengeCall;
import auth.SignInViewModel;

import com.garvemex.fismobile.R;

import kotlinx.coroutines.CoroutineScope;

import util.FragmentExtensions;
import util.ObservableFieldExtensions;

import viewmodel.ActivationCall;
import viewmodel.ActivationUserCall;
import viewmodel.LoginCall;
import viewmodel.LoginState;
import app.profile.LoginViewModel;

public final class SubmitClickListener implements View.OnClickListener {

    /**
     * Selects the branch; 0 is the submit path and every other value navigates.
     */
    public final int kind;

    public final LoginFragment target;

    public SubmitClickListener(LoginFragment loginFragment, int kind) {
        this.kind = kind;
        this.target = loginFragment;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        LoginFragment target = this.target;
        switch (kind) {
            case 0:
                int flags = LoginFragment.DEFAULT_FLAGS;
                // Loading is shown before any branch is chosen, so it is visible on every kind 0
                // path, including the one that launches nothing.
                FragmentExtensions.activityFromFragment(target).showLoading();
                boolean isFirstTimeUser = false;
                LoginState loginState = target.getLoginViewModel().loginState.getValue();
                // A null login state counts as no activation required, so control moves on to the
                // later checks.
                if (loginState != null && loginState.activationRequired) {
                    isFirstTimeUser = true;
                }
                if (isFirstTimeUser) {
                    // Set before launching, so the next click takes the activationStarted branch
                    // even if loginState no longer requires activation.
                    target.activationStarted = true;
                    // Login state is read again here; if it is null now, no request is launched
                    // and control reaches the final return.
                    loginState = target.getLoginViewModel().loginState.getValue();
                    if (loginState != null) {
                        boolean activationFlag = loginState.activationFlag;
                        LoginViewModel loginViewModel = target.getLoginViewModel();
                        CoroutineScope scope = ViewModelKt.getViewModelScope(loginViewModel);
                        loginViewModel.activationRequest.launch(scope, new ActivationCall(loginViewModel, activationFlag, null));
                        return;
                    }
                } else if (target.activationStarted) {
                    LoginViewModel login = target.getLoginViewModel();
                    String username = target.getSignInViewModel().username.get();
                    // A null username becomes an empty string, so the activation user call never
                    // receives null.
                    if (username == null) {
                        username = "";
                    }
                    CoroutineScope scope = ViewModelKt.getViewModelScope(login);
                    login.activationUserRequest.launch(scope, new ActivationUserCall(login, username, null));
                    return;
                } else if (target.getSignInViewModel().authStep == SignInViewModel.AuthStep.CHALLENGE) {
                    // Submit the entered code only on a code entry screen with a pending challenge.
                    boolean hasCode = true;
                    // orEmpty turns a null code into an empty string, so a null code counts as no
                    // code.
                    if (ObservableFieldExtensions.orEmpty(target.getLoginViewModel().verification.code).length() <= 0) {
                        hasCode = false;
                    }
                    // Example: with a code and the current destination on either enter-code
                    // screen, control goes on to the token check; with an empty code, or on any
                    // other screen, it falls to the challenge request below.
                    if (hasCode && (FragmentExtensions.isCurrentDestination(target, R.id.two_factor_enter_code_fragment) || FragmentExtensions.isCurrentDestination(target, R.id.two_factor_login_enter_code_fragment))) {
                        LoginViewModel.Challenge challenge = target.getLoginViewModel().challenge;
                        // The token counts as absent when either the challenge or its token is
                        // null, and then control falls through to the challenge request.
                        if ((challenge == null ? null : challenge.token) != null) {
                            LoginViewModel loginViewModel = target.getLoginViewModel();
                            String username = target.getSignInViewModel().username.get();
                            if (username == null) {
                                username = "";
                            }
                            CoroutineScope scope = ViewModelKt.getViewModelScope(loginViewModel);
                            loginViewModel.loginRequest.launch(scope, new LoginCall(loginViewModel, username, null));
                            return;
                        }
                    }
                    // Reached when the challenge step has no code, is on another screen, or has no
                    // token; it launches a challenge call instead of a login.
                    SignInViewModel signInViewModel = target.getSignInViewModel();
                    CoroutineScope scope = ViewModelKt.getViewModelScope(signInViewModel);
                    signInViewModel.challengeRequest.launch(scope, new ChallengeCall(signInViewModel, null));
                    return;
                } else {
                    // Plain login path: none of the activation or challenge checks matched, and a
                    // null username becomes empty.
                    String username = ObservableFieldExtensions.orEmpty(target.getSignInViewModel().username);
                    LoginViewModel login = target.getLoginViewModel();
                    CoroutineScope scope = ViewModelKt.getViewModelScope(login);
                    login.loginRequest.launch(scope, new LoginCall(login, username, null));
                    return;
                }
                // Reached only when activation was required but the second read of login state
                // returned null.
                return;
            default:
                int defaultFlags = LoginFragment.DEFAULT_FLAGS;
                // Any kind other than 0 opens privacy and security without touching either view
                // model.
                FragmentExtensions.navigate(target, R.id.privacy_and_security_fragment, null, 6);
                return;
        }
    }
}
