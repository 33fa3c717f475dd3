/*
 * Adapts a Kotlin one-argument function to the options dialog callback. The boxed option index is
 * unboxed, and the fragment proceeds only when it is 0.
 */
package ui.medicinecabinet;

import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ConfirmDialogCallback extends Lambda implements Function1 {
    public final MedicineCabinetFragment fragment;

    public ConfirmDialogCallback(MedicineCabinetFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        // The argument must be a Number or the cast throws; the generic form always returns Unit,
        // as Kotlin function types require.
        this.invoke(((Number)it).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int it) {
        if (it == 0) { // 0 is the first option, Yes.
            this.fragment.proceed();
        }

    }
}
