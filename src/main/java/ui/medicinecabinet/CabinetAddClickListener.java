/*
 * Handles add clicks on the medicine cabinet screen, choosing the action by an index fixed at
 * construction. Index 0 opens the pharmacy name search in edit or add mode. Index 1 hands
 * navigation to the view model. Any other index fills the view model's prescription form from the
 * drug selected in search, then opens the add-prescription screen.
 */
package ui.medicinecabinet;

import util.FragmentExtensions;

import android.view.View;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.medicinecabinet.CreationMode;
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetFragment;
import com.garvemex.fismobile.repository.model.drugs.Drug;
import com.garvemex.fismobile.repository.model.drugs.DrugParticipant;
import com.garvemex.fismobile.repository.model.pharmacy.Pharmacy;

import kotlin.text.StringsKt;

import prescriptions.PrescriptionMode;
import prescription.PrescriptionForm;

import tracking.Tracking;
import tracking.TrackingEvent;

public final class CabinetAddClickListener implements View.OnClickListener {
	/**
	 * 0 and 1 pick their own branches and every other value takes the prescription path;
	 * CabinetPrescriptionClickListener passes 2.
	 */
	public final int index;
	public final MedicineCabinetFragment fragment;

	public CabinetAddClickListener(MedicineCabinetFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View it) {
		switch (this.index) {
			case 0:
				DrugParticipant participant = (DrugParticipant) this.fragment.getViewModel().participant.get();
				// EDIT when a participant exists and already has a pharmacy; a null participant or
				// a null pharmacy gives ADD.
				ToPharmacyNameSearchAction action = new ToPharmacyNameSearchAction(((participant != null ? participant.getPharmacy() : (Pharmacy)null) != null) ? CreationMode.EDIT : CreationMode.ADD);
				Tracking.logEvent(FragmentExtensions.baseFragment(this.fragment).getTracker(), TrackingEvent.MEDICINE_CABINET_PHARMACY);
				FragmentExtensions.navigateTo(this.fragment, action);
				break;
			case 1:
				this.fragment.getViewModel().onNavigate(FragmentExtensions.navController(this.fragment));
				break;
			default:
				PrescriptionForm form = this.fragment.getViewModel().prescriptionForm;
				// The form belongs to the view model and is not created here, so mode, drug,
				// price, generic flag and monograph are all set before the screen opens.
				form.mode = PrescriptionMode.ADD;
				form.drug.set(this.fragment.getSearchViewModel().selectedDrug.get());
				form.price.setAmount(0.0D);
				Drug drug = form.drug.get();
				String type;
				// False when the drug or its type is null; otherwise it is decided by comparing the
				// type with "Generic".
				boolean generic = drug != null && (type = drug.getType()) != null && StringsKt.equals(type, "Generic", true);
				// The comparison ignores case, so "generic" or "GENERIC" also sets the flag, while
				// "Brand" clears it.
				form.isGeneric.set(generic);
				form.monograph.set("");
				Tracking.logEvent(FragmentExtensions.baseFragment(this.fragment).getTracker(), TrackingEvent.MEDICINE_CABINET_ADD_PRESCRIPTION);
				FragmentExtensions.navigate(this.fragment, R.id.add_prescription_fragment, null, 6);
		}

	}

}
