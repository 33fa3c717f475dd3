/*
 * Carries the navigation arguments for the historical tax forms screen: an optional flex account
 * id and a spinner position. fromBundle reads each key when present and otherwise falls back to
 * null and 0. The value methods compare, hash and print both fields.
 */
package account.preferences;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class HistoricalTaxFormsFragmentArgs implements NavArgs {
    public final String flexAccountId;
    public final int spinnerPosition;

    public HistoricalTaxFormsFragmentArgs() {
        this(null, 0);
    }

    public static final HistoricalTaxFormsFragmentArgs fromBundle(Bundle bundle) {
        String flexAccountId;
        // Also points the bundle's class loader at this class, and throws NullPointerException for
        // a null bundle.
        boolean containsArgument = BundleUtils.containsArgument(bundle, "bundle", HistoricalTaxFormsFragmentArgs.class, "flexAccountId");
        if (containsArgument) {
            // Can still be null when the key is present with a null value.
            flexAccountId = bundle.getString("flexAccountId");
        } else {
            flexAccountId = null;
        }
        // Stays 0 when the key is absent, the same default as the no-argument constructor.
        int spinnerPosition = 0;
        if (bundle.containsKey("spinnerPosition")) {
            spinnerPosition = bundle.getInt("spinnerPosition");
        }
        return new HistoricalTaxFormsFragmentArgs(flexAccountId, spinnerPosition);
    }

    public HistoricalTaxFormsFragmentArgs(String flexAccountId, int spinnerPosition) {
        this.flexAccountId = flexAccountId;
        this.spinnerPosition = spinnerPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoricalTaxFormsFragmentArgs)) {
            return false;
        }
        HistoricalTaxFormsFragmentArgs historicalTaxFormsFragmentArgs = (HistoricalTaxFormsFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.flexAccountId, historicalTaxFormsFragmentArgs.flexAccountId) || this.spinnerPosition != historicalTaxFormsFragmentArgs.spinnerPosition) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.flexAccountId;
        int hashCode;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        // Example: a null flexAccountId with spinnerPosition 2 gives 0*31+2 = 2. Otherwise the
        // id's String hash is used in place of 0.
        return (hashCode * 31) + this.spinnerPosition;
    }

    @Override
    public final String toString() {
        return "HistoricalTaxFormsFragmentArgs(flexAccountId=" + this.flexAccountId + ", spinnerPosition=" + this.spinnerPosition + ")";
    }
}
