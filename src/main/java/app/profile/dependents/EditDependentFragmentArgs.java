/*
 * Carries the single required navigation argument of the edit-dependent screen, the dependent's
 * details, and rebuilds it from a Bundle. fromBundle rejects both a missing argument and a null
 * value with IllegalArgumentException, so every instance it returns holds a non-null dependent.
 * equals and hashCode compare by that value.
 */
package app.profile.dependents;

import android.os.Bundle;
import android.os.Parcelable;

import com.garvemex.fismobile.repository.model.profile.DependentDetails;

import java.io.Serializable;

import account.preferences.BundleUtils;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class EditDependentFragmentArgs implements NavArgs {
    public final DependentDetails dependent;

    public EditDependentFragmentArgs(DependentDetails dependentDetails) {
        this.dependent = dependentDetails;
    }

    public static final EditDependentFragmentArgs fromBundle(Bundle bundle) {
        if (BundleUtils.containsArgument(bundle, "bundle", EditDependentFragmentArgs.class, "dependent")) {
            DependentDetails dependentDetails = null;
            // The type check comes before the read; if DependentDetails were neither Parcelable
            // nor Serializable, the read would fail with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(DependentDetails.class) || Serializable.class.isAssignableFrom(DependentDetails.class)) {
                dependentDetails = (DependentDetails) bundle.get("dependent");
            } else {
                throw new UnsupportedOperationException(DependentDetails.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // A key that is present but holds null still fails, since the argument is declared
            // non-null.
            if (dependentDetails != null) {
                return new EditDependentFragmentArgs(dependentDetails);
            }
            throw new IllegalArgumentException("Argument \"dependent\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"dependent\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof EditDependentFragmentArgs) && Intrinsics.areEqual(this.dependent, ((EditDependentFragmentArgs) obj).dependent)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Calls dependent.hashCode() directly and relies on the non-null value that fromBundle
        // guarantees; an instance built with null through the constructor throws
        // NullPointerException here.
        return this.dependent.hashCode();
    }

    @Override
    public final String toString() {
        return "EditDependentFragmentArgs(dependent=" + this.dependent + ")";
    }
}
