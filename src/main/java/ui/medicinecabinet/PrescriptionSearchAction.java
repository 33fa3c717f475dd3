package ui.medicinecabinet;

import util.FragmentExtensions;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PrescriptionSearchAction extends Lambda implements Function0 {
    public final MedicineCabinetFragment fragment;

    public PrescriptionSearchAction(MedicineCabinetFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Runs when a search is requested: navigates to the prescription search screen again and
     * returns Unit.
     */
    @Override
    public Object invoke() {
        FragmentExtensions.navigate(this.fragment, R.id.prescription_search_fragment, null, 6);
        return Unit.INSTANCE;
    }
}
