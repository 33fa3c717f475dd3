/*
 * Holds the CreationMode navigation argument for the pharmacy name search screen and rebuilds it
 * from a Bundle. fromBundle requires a "mode" key, checks that CreationMode can be stored in a
 * bundle, and rejects a null value. Equality and the hash code depend only on mode.
 */
package ui.medicinecabinet;

import account.preferences.BundleUtils;

import android.os.Bundle;
import android.os.Parcelable;

import com.garvemex.fismobile.fragment.medicinecabinet.CreationMode;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class PharmacyNameSearchArgs implements NavArgs {
	public final CreationMode mode;

	public PharmacyNameSearchArgs(CreationMode mode) {
		this.mode = mode;
	}

	public static final PharmacyNameSearchArgs fromBundle(Bundle bundle) {
		// A missing key is an error because this argument has no default value to fall back on.
		if (!BundleUtils.containsArgument(bundle, "bundle", PharmacyNameSearchArgs.class, "mode")) {
			throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
		} else {
			// This matches ToPharmacyNameSearchAction.getArguments, which stores mode as either
			// Parcelable or Serializable.
			if (!Parcelable.class.isAssignableFrom(CreationMode.class) && !Serializable.class.isAssignableFrom(CreationMode.class)) {
				throw new UnsupportedOperationException(CreationMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}

			CreationMode mode = (CreationMode)bundle.get("mode");
			if (mode == null) {
				throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
			} else {
				return new PharmacyNameSearchArgs(mode);
			}
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof PharmacyNameSearchArgs)) {
			return false;
		} else {
			return this.mode == ((PharmacyNameSearchArgs)other).mode;
		}
	}

	@Override
	public int hashCode() {
		// A null mode passed to the public constructor throws NullPointerException here.
		return this.mode.hashCode();
	}

	@Override
	public String toString() {
		return "PharmacyNameSearchFragmentArgs(mode=" + this.mode + ")";
	}
}
