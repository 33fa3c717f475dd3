package com.garvemex.fismobile.fragment.login;

import c.c_2;
import app.core.sb_2;
import kotlinx.coroutines.CoroutineScope;
import mfa.MfaSession;
import nd.q_2;
import rd.d_2;
import sd.a_2;
import td.e_2;
import td.h_2;
import util.FragmentExtensions;
import xd.p_2;

@e_2(c = "com.garvemex.fismobile.fragment.login.SignInFragment$onCreate$1$1", f = "SignInFragment.kt", l = {}, m = "invokeSuspend")
public final class SignInMfaFlowCoroutine extends h_2 implements p_2 {
    public Object scope;
    public final SignInFragment fragment;
    public final boolean mfaRequired;

    public SignInMfaFlowCoroutine(SignInFragment signInFragment, boolean z, d_2<? super SignInMfaFlowCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.fragment = signInFragment;
        this.mfaRequired = z;
    }

    @Override
    public final d_2<q_2> a(Object obj, d_2<?> continuation) {
        // Each call builds a fresh instance with the same fragment and flag, and stores the scope
        // for s() to use.
        SignInMfaFlowCoroutine signInFlowCoroutine = new SignInMfaFlowCoroutine(this.fragment, this.mfaRequired, (d_2) continuation);
        signInFlowCoroutine.scope = obj;
        return (d_2<q_2>) (d_2) signInFlowCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((SignInMfaFlowCoroutine) (Object) a((CoroutineScope) obj, (d_2) obj2)).s(q_2.a);
    }

    @Override
    public final Object s(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        c_2.T(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        SignInFragment signInFragment = this.fragment;
        // Loading is hidden before the flag check, so it is dismissed even when no MFA step
        // follows.
        FragmentExtensions.getBaseFragment(signInFragment).hideLoading();
        if (this.mfaRequired) {
            int initTrigger = SignInFragment.initTrigger;
            MfaSession.Flow mfaFlow = signInFragment.getViewModel().mfaFlow;
            // A null flow and any flow not listed below are reported with the same message instead
            // of navigating.
            if (mfaFlow == null) {
                sb_2.r(scope, "Unknown MFA flow");
            } else {
                // Password recovery has its own MFA screen, while the two login flows and the
                // reset-questions flow share navigateToMfa().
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
                        sb_2.r(scope, "Unknown MFA flow");
                        break;
                }
            }
        }
        return q_2.a;
    }
}
