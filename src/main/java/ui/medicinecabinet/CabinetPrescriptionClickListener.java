/*
 * Handles prescription clicks on the medicine cabinet screen by index. Index 0 sets up the shared
 * search view model with a title, a prompt, a cleared query, an add handler and a search callback,
 * then opens prescription search. Any other index reads the participant. During onboarding with a
 * non-empty prescription list it asks for confirmation in a Yes/No dialog; otherwise it proceeds
 * at once. Without a participant it does nothing.
 */
package ui.medicinecabinet;

import util.FragmentExtensions;

import android.view.View;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetFragment;
import com.garvemex.fismobile.repository.model.drugs.DrugParticipant;
import com.garvemex.fismobile.repository.model.drugs.Prescription;

import dialog.OptionsDialogFragment;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import search.PrescriptionSearchViewModel;

import tracking.Tracking;
import tracking.TrackingEvent;

import app.ui.listeners.BaseFragment;

public final class CabinetPrescriptionClickListener implements View.OnClickListener {
	public final int index;
	public final MedicineCabinetFragment fragment;

	public CabinetPrescriptionClickListener(MedicineCabinetFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View it) {
		switch (index) {
			case 0:	{
				// The search view model is filled in before navigating, so the search screen opens
				// with this title, this prompt and an empty query.
				this.fragment.getSearchViewModel().title.set(this.fragment.getString(R.string.medicine_cabinet_add_prescription_title));
				this.fragment.getSearchViewModel().prompt.set(this.fragment.getString(R.string.medicine_cabinet_add_prescription_prompt));
				this.fragment.getSearchViewModel().query.set("");
				// Index 2 sends CabinetAddClickListener to its default branch, which builds the
				// prescription form from this search view model's selected drug.
				this.fragment.getSearchViewModel().onAddClickListener = new CabinetAddClickListener(this.fragment, 2);
				PrescriptionSearchViewModel viewModel = this.fragment.getSearchViewModel();
				// PrescriptionSearchAction navigates to the same prescription search destination
				// whenever a search is requested.
				viewModel.onSearchRequested = new PrescriptionSearchAction(this.fragment);
				Tracking.logEvent(FragmentExtensions.baseFragment(this.fragment).getTracker(), TrackingEvent.MEDICINE_CABINET_PRESCRIPTION_SEARCH);
				FragmentExtensions.navigate(this.fragment, R.id.prescription_search_fragment, null, 6);
				break;
			}
			default: {
				DrugParticipant participant = (DrugParticipant)this.fragment.getViewModel().participant.get();
				if (participant != null) {
					// Unboxing requires onboarding to hold a non-null Boolean, or a
					// NullPointerException is thrown.
					boolean onboarding = ((Boolean)this.fragment.getViewModel().onboarding.get()).booleanValue();
					List<Prescription> prescriptions = participant.getPrescriptions();
					if (prescriptions == null) {
						// A null list is replaced by an empty list so the emptiness check below can run.
						prescriptions = CollectionsKt.emptyList();
					}

					// Example: onboarding true with two prescriptions shows the dialog; onboarding
					// false, or an empty or null list, calls proceed directly.
					if ((true ^ ((Collection)prescriptions).isEmpty()) && onboarding) {
						BaseFragment<?> base = FragmentExtensions.baseFragment(this.fragment);
						String message = this.fragment.getString(R.string.onboarding_medicine_cabinet_no_prescriptions_confirm);
						String yes = this.fragment.getString(R.string.Yes);
						String no = this.fragment.getString(R.string.No);
						// Option order matters: ConfirmDialogCallback proceeds only for index 0,
						// the Yes label placed first here.
						OptionsDialogFragment dialog = OptionsDialogFragment.Companion.newInstance(message, null, new String[]{yes, no}, OptionsDialogFragment.Orientation.HORIZONTAL, new ConfirmDialogCallback(this.fragment));
						base.showDialog(dialog, true);
					} else {
						this.fragment.proceed();
					}
				}
			}
		}

	}
}
