package ui.medicinecabinet;

import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetFragment;

import nd.q_2;

import xd.l_2;

import yd.i_2;

public final class ConfirmDialogCallback extends i_2 implements l_2 {
    public final MedicineCabinetFragment fragment;

    public ConfirmDialogCallback(MedicineCabinetFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Unboxes the chosen option index; only 0 proceeds, and any other index does nothing.
     */
    @Override
    public Object k(Object it) {
        this.invoke(((Number)it).intValue());
        return q_2.a;
    }

    public final void invoke(int it) {
        if (it == 0) { // 0 is mean positive button.
            this.fragment.proceed();
        }

    }
}
