/*
 * Runs as the coroutine body that SignUpEmployeeFragment.onCreate passes to launchWhenStarted. It
 * calls the fragment's refresh only when the flag it was built with is true. invoke builds a fresh
 * instance bound to the given continuation and runs its invokeSuspend with Unit. invokeSuspend has
 * no suspension point, so it finishes in one step and returns Unit.
 */
package com.garvemex.fismobile.fragment.signup;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.garvemex.fismobile.fragment.signup.SignUpEmployeeFragment$onCreate$1$1", f = "SignUpEmployeeFragment.kt", l = {}, m = "invokeSuspend")
public final class SignUpEmployeeRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Whether the fragment's view model had an employer when the fragment was created; the value
    // does not change for the action's life.
    public final boolean $enabled;
    public final SignUpEmployeeFragment this$0;

    public SignUpEmployeeRefreshAction(boolean z, SignUpEmployeeFragment signUpEmployeeFragment, Continuation<? super SignUpEmployeeRefreshAction> continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, (Continuation) continuation);
        this.$enabled = z;
        this.this$0 = signUpEmployeeFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((SignUpEmployeeRefreshAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a new instance per run with the same flag and fragment.
        return (Continuation<Unit>) (Continuation) new SignUpEmployeeRefreshAction(this.$enabled, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so no refresh happens after a failure.
        ResultKt.throwOnFailure(obj);
        // When the flag is false the body does nothing and still completes normally with Unit.
        if (this.$enabled) {
            this.this$0.refresh();
        }
        return Unit.INSTANCE;
    }
}
