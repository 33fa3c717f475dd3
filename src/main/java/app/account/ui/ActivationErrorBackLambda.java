/*
 * Steps back one destination in the login graph when an activation request fails. LoginFragment
 * builds it inside the callback it passes to the host's error display, and its argument is
 * ignored.
 */
package app.account.ui;


import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * The argument is unused; ActivationUserErrorBackLambda makes the identical call.
 */
public final class ActivationErrorBackLambda extends Lambda implements Function1 {
    public final LoginFragment login;

    public ActivationErrorBackLambda(LoginFragment loginFragment) {
        super(1);
        this.login = loginFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // The controller is found from the login fragment, which is itself a NavHostFragment, so
        // navigateUp leaves the current login step.
        NavHostFragment.findNavController(this.login).navigateUp();
        return Unit.INSTANCE;
    }
}
