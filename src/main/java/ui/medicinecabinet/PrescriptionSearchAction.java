package ui.medicinecabinet;

import util.FragmentExtensions;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetFragment;

import nd.q_2;

import xd.a_2;

import yd.i_2;

public final class PrescriptionSearchAction extends i_2 implements a_2 {
    public final MedicineCabinetFragment fragment;

    public PrescriptionSearchAction(MedicineCabinetFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Runs when a search is requested: navigates to the prescription search screen again and
     * returns q_2.a.
     */
    @Override
    public Object m() {
        FragmentExtensions.navigate(this.fragment, R.id.prescription_search_fragment, null, 6);
        return q_2.a;
    }
}
