/*
 * Coroutine body that SignUpFragment launches. When its flag is set, it starts the employers
 * request on the fragment's verification view model with a new VerificationEffect, in that view
 * model's own scope. The body never suspends and returns Unit at once; the request goes on after
 * this coroutine ends, tied to the view model rather than to the caller.
 */
package com.garvemex.fismobile.fragment.signup;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import verification.VerificationEffect;

import verification.VerificationViewModel;

@DebugMetadata(c = "com.garvemex.fismobile.fragment.signup.SignUpFragment$onCreate$1$1", f = "SignUpFragment.kt", l = {}, m = "invokeSuspend")
public final class EmployerSearchAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fixed at construction and copied into each instance that create builds.
    public final boolean $enabled;
    // The fragment whose verification view model receives the request.
    public final SignUpFragment this$0;

    public EmployerSearchAction(boolean z, SignUpFragment signUpFragment, Continuation<? super EmployerSearchAction> continuation) {
        super(2, (Continuation) continuation);
        this.$enabled = z;
        this.this$0 = signUpFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for the given continuation and runs it at once, with Unit as the
        // resume value.
        return ((EmployerSearchAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets its own instance with the same flag and fragment, so runs share no
        // coroutine state.
        return (Continuation<Unit>) (Continuation) new EmployerSearchAction(this.$enabled, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the effect is built.
        ResultKt.throwOnFailure(obj);
        // With the flag off, nothing is launched and the body only returns Unit.
        if (this.$enabled) {
            VerificationViewModel verificationViewModel = this.this$0.getVerificationViewModel();
            // Throws NullPointerException here if the view model is null.
            verificationViewModel.getClass();
            // The effect runs in a scope taken from the view model, not in this coroutine's scope.
            CoroutineScope scope = ViewModelKt.getViewModelScope(verificationViewModel);
            VerificationEffect verificationEffect = new VerificationEffect(verificationViewModel, null);
            // A new effect is built for each run and handed, with the view model's scope, to the
            // employers request's launch.
            verificationViewModel.employersRequest.launch(scope, verificationEffect);
        }
        return Unit.INSTANCE;
    }
}
