/*
 * Describes navigation from the medicine cabinet to the pharmacy name search screen, carrying a
 * CreationMode. getArguments writes mode under "mode", which PharmacyNameSearchArgs.fromBundle
 * reads back. The action id is fixed in the constructor.
 */
package ui.medicinecabinet;

import android.os.Bundle;
import android.os.Parcelable;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.medicinecabinet.CreationMode;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ToPharmacyNameSearchAction implements NavDirections {
	public final int actionId;
	public final CreationMode mode;

	public ToPharmacyNameSearchAction(CreationMode mode) {
		this.mode = mode;
		this.actionId = R.id.action_medicine_cabinet_fragment_to_pharmacy_name_search_fragment;
	}

	@Override
	public int getActionId() {
		return this.actionId;
	}

	@Override
	public Bundle getArguments() {
		Bundle result = new Bundle();
		// Parcelable is tried first, and Serializable is used only when the type is not
		// Parcelable; if it is neither, an exception is thrown.
		if (Parcelable.class.isAssignableFrom(CreationMode.class)) {
			result.putParcelable("mode", (Parcelable) (Object) this.mode);
		} else {
			if (!Serializable.class.isAssignableFrom(CreationMode.class)) {
				throw new UnsupportedOperationException(CreationMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}

			result.putSerializable("mode", this.mode);
		}

		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ToPharmacyNameSearchAction)) {
			return false;
		} else {
			// Equality ignores actionId because the constructor sets the same constant on every
			// instance.
			return this.mode == ((ToPharmacyNameSearchAction)other).mode;
		}
	}

	@Override
	public int hashCode() {
		// A null mode throws NullPointerException here.
		return this.mode.hashCode();
	}

	@Override
	public String toString() {
		return "ActionMedicineCabinetFragmentToPharmacyNameSearchFragment(mode=" + this.mode + ")";
	}
}
