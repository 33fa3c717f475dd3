/*
 * Coroutine body that finishes a sign-in attempt. It hides the loading indicator, and when MFA is
 * required it routes to the screen that matches the view model's MFA flow. create() copies the
 * fragment and the flag into a new instance and keeps the scope. invoke() builds that instance and
 * runs invokeSuspend() once at once. The Toasts calls use the stored scope, so create() must run
 * before invokeSuspend().
 */
package com.garvemex.fismobile.fragment.login;

import kotlin.ResultKt;
import app.core.Toasts;
import kotlinx.coroutines.CoroutineScope;
import mfa.MfaSession;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import util.FragmentExtensions;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.garvemex.fismobile.fragment.login.SignInFragment$onCreate$1$1", f = "SignInFragment.kt", l = {}, m = "invokeSuspend")
public final class SignInMfaFlowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create(); invokeSuspend() casts it to CoroutineScope and uses it for toast
    // messages.
    public Object scope;
    public final SignInFragment fragment;
    public final boolean mfaRequired;

    public SignInMfaFlowCoroutine(SignInFragment signInFragment, boolean z, Continuation<? super SignInMfaFlowCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = signInFragment;
        this.mfaRequired = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a fresh instance with the same fragment and flag, and stores the scope
        // for invokeSuspend() to use.
        SignInMfaFlowCoroutine signInFlowCoroutine = new SignInMfaFlowCoroutine(this.fragment, this.mfaRequired, (Continuation) continuation);
        signInFlowCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) signInFlowCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body has no suspension points, so one call to invokeSuspend() runs it to the end and
        // returns Unit.
        return ((SignInMfaFlowCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the value the coroutine resumed with is a failure, so a failed result
        // never reaches the navigation below.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        SignInFragment signInFragment = this.fragment;
        // Loading is hidden whatever the flag is, so a sign-in without MFA ends here with only the
        // indicator gone.
        FragmentExtensions.getBaseFragment(signInFragment).hideLoading();
        if (this.mfaRequired) {
            int initTrigger = SignInFragment.initTrigger;
            MfaSession.Flow mfaFlow = signInFragment.getViewModel().mfaFlow;
            // A null flow and any flow not listed below are reported with the same message instead
            // of navigating; a null one (a flow the app does not know) also starts the sign-in over.
            if (mfaFlow == null) {
                Toasts.show(scope, "Unknown MFA flow");
                signInFragment.getViewModel().reset();
            } else {
                // Password recovery gets its own MFA screen. The three login and reset-questions
                // flows share the general MFA screen.
                switch (mfaFlow) {
                    case PASSWORD_RECOVERY:
                        signInFragment.navigateToPasswordRecoveryMfa();
                        break;
                    case CREDENTIALS_LOGIN:
                    case BIOMETRIC_LOGIN:
                    case RESET_QUESTIONS_RESET_PASSWORD:
                        signInFragment.navigateToMfa();
                        break;
                    default:
                        Toasts.show(scope, "Unknown MFA flow");
                        break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
