/*
 * A no-argument function object bound to a BaseFragment; it calls that fragment's hideLoading()
 * and returns Unit, so it can be used wherever a Kotlin () -> Unit is expected.
 */
package com.garvemex.fismobile.fragment.onboarding;

import app.ui.listeners.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class HideLoadingAction extends FunctionReferenceImpl implements Function0 {
    public HideLoadingAction(BaseFragment<?> base) {
        super(0, base, BaseFragment.class, "hideLoading", "hideLoading()V", 0);
    }

    /**
     * The receiver is the BaseFragment bound by the constructor.
     */
    @Override
    public final Object invoke() {
        ((BaseFragment) this.receiver).hideLoading();
        // Unit is returned because Function0 must yield a value.
        return Unit.INSTANCE;
    }
}
