package com.garvemex.fismobile.fragment.profile;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.profile.NavigateToGraphJob;

import app.profile.LoginViewModel;

/**
 * Coroutine body for the edit-profile screen. When the captured flag is true, it asks the login
 * view model to launch a job that navigates to the edit-profile reimbursement graph; when it is
 * false, it does nothing. invoke builds a fresh copy through create and runs invokeSuspend on it
 * once. The body never suspends, so each run finishes in that single call. The navigation job is
 * launched on the view model's scope, not this coroutine's, so it is tied to the view model's
 * lifetime.
 */
@DebugMetadata(c = "com.garvemex.fismobile.fragment.profile.EditProfileFragment$onCreate$1$1", f = "EditProfileFragment.kt", l = {}, m = "invokeSuspend")
public final class ReimbursementSetUpAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Copied into every instance that create makes, so each run sees the value given at
    // construction.
    public final boolean $enabled;
    public final EditProfileFragment this$0;

    public ReimbursementSetUpAction(boolean z, EditProfileFragment editProfileFragment, Continuation<? super ReimbursementSetUpAction> continuation) {
        super(2, (Continuation) continuation);
        this.$enabled = z;
        this.this$0 = editProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ReimbursementSetUpAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored; only the captured flag and fragment carry over to the new
        // instance.
        return (Continuation<Unit>) (Continuation) new ReimbursementSetUpAction(this.$enabled, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumption value before any work starts.
        ResultKt.throwOnFailure(obj);
        if (this.$enabled) {
            LoginViewModel loginViewModel = (LoginViewModel) this.this$0.loginViewModel.getValue();
            loginViewModel.getClass();
            CoroutineScope scope = ViewModelKt.getViewModelScope(loginViewModel);
            NavigateToGraphJob loadReimbursementGraph = new NavigateToGraphJob(loginViewModel, com.garvemex.fismobile.R.id.edit_profile_reimbursement_graph, null);
            loginViewModel.launcher.launch(scope, loadReimbursementGraph);
        }
        return Unit.INSTANCE;
    }
}
