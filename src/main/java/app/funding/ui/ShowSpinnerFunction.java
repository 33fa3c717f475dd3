/*
 * Acts as a bound function reference to a base fragment's showSpinner, callable as a no-argument
 * Kotlin function. Invoking it calls showSpinner on the fragment it was created with and returns
 * Unit.
 */
package app.funding.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.ui.listeners.BaseFragment;

public final class ShowSpinnerFunction extends FunctionReferenceImpl implements Function0 {

    public ShowSpinnerFunction(BaseFragment baseFragment) {
        // The name and JVM signature strings identify the referenced method for equality checks
        // and reflection on this reference.
        super(0, baseFragment, BaseFragment.class, "showSpinner", "showSpinner()V", 0);
    }

    @Override
    public final Object invoke() {
        ((BaseFragment) this.receiver).showSpinner();
        return Unit.INSTANCE;
    }
}
