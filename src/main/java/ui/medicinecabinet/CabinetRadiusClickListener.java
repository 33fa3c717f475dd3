/*
 * Handles two medicine cabinet clicks by index. Index 0 shows a single-choice dialog of distances
 * from resources, with the view model's current radius preselected, and passes the result to a
 * RadiusObserver for this fragment. Any other index opens the saving card screen. Both branches
 * log a tracking event before acting.
 */
package ui.medicinecabinet;

import util.FragmentExtensions;

import android.view.View;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetFragment;

import selection.SelectionDialogs;

import java.util.List;

import kotlin.collections.ArraysKt;

import app.camera.RadiusObserver;

import tracking.Tracking;
import tracking.TrackingEvent;

public final class CabinetRadiusClickListener implements View.OnClickListener {
	public final int index;
	public final MedicineCabinetFragment fragment;

	public CabinetRadiusClickListener(MedicineCabinetFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View it) {
		switch (this.index) {
			case 0:
				String[] distances = this.fragment.getResources().getStringArray(R.array.distance_list);
				// showSingleChoice takes its options as a List, so the resource array is converted
				// first.
				List list = ArraysKt.toList(distances);
				Tracking.logEvent(FragmentExtensions.baseFragment(this.fragment).getTracker(), TrackingEvent.MEDICINE_CABINET_RADIUS);
				// The result is observed with the fragment's view lifecycle owner, which ties
				// delivery to the view rather than to the fragment.
				SelectionDialogs.showSingleChoice(this.fragment, R.string.medicine_cabinet_radius, R.string.medicine_cabinet_radius_template, list, (String) this.fragment.getViewModel().radius.get()).getResult().observe(this.fragment.getViewLifecycleOwner(), new RadiusObserver(8, this.fragment));
				break;
			default:
				Tracking.logEvent(FragmentExtensions.baseFragment(this.fragment).getTracker(), TrackingEvent.MEDICINE_CABINET_SAVING_CARD);
				FragmentExtensions.navigate(this.fragment, R.id.goodbuy_saving_card_fragment, null, 6);
				break;
		}

	}
}
