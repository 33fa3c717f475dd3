/*
 * Carries the two navigation arguments of the account validation screen, a popInclusive flag and
 * an optional HSA contribution account, and converts them to and from an Android Bundle.
 * fromBundle falls back to false and null when an argument is absent, and toBundle writes both
 * values back under the same keys. equals, hashCode and toString treat the pair as a value, so two
 * instances with the same flag and equal accounts compare equal.
 */
package app.profile.dependents;

import android.os.Bundle;
import android.os.Parcelable;

import account.preferences.BundleUtils;

import com.garvemex.fismobile.repository.model.profile.HsaContributionAccount;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class AccountValidationFragmentArgs implements androidx.navigation.NavArgs {
    public final HsaContributionAccount account;
    public final boolean popInclusive;

    public AccountValidationFragmentArgs() {
        // Mask 3 sets both low bits, so both arguments take their defaults: popInclusive false and
        // account null.
        this(false, (HsaContributionAccount) null, 3);
    }

    public AccountValidationFragmentArgs(boolean popInclusive, HsaContributionAccount account) {
        this.popInclusive = popInclusive;
        this.account = account;
    }

    // Bits set in mask select the default value of the matching argument
    public AccountValidationFragmentArgs(boolean popInclusive, HsaContributionAccount account, int mask) {
        // For example, mask 2 with (true, acc) keeps true for the flag but replaces acc with null,
        // and mask 0 keeps both values as given.
        this((mask & 1) != 0 ? false : popInclusive, (mask & 2) != 0 ? null : account);
    }

    public static final AccountValidationFragmentArgs fromBundle(Bundle bundle) {
        HsaContributionAccount hsaContributionAccount;
        boolean popInclusive;
        if (BundleUtils.containsArgument(bundle, "bundle", AccountValidationFragmentArgs.class, "popInclusive")) {
            popInclusive = bundle.getBoolean("popInclusive");
        } else {
            popInclusive = false;
        }
        // The account uses a plain key check; a key that is present but holds null also yields
        // null through the cast.
        if (bundle.containsKey("account")) {
            // The type check runs before the read, so a type that is neither Parcelable nor
            // Serializable fails with UnsupportedOperationException instead of being read.
            if (Parcelable.class.isAssignableFrom(HsaContributionAccount.class) || Serializable.class.isAssignableFrom(HsaContributionAccount.class)) {
                hsaContributionAccount = (HsaContributionAccount) bundle.get("account");
            } else {
                throw new UnsupportedOperationException(HsaContributionAccount.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            hsaContributionAccount = null;
        }
        return new AccountValidationFragmentArgs(popInclusive, hsaContributionAccount);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Parcelable is tested before Serializable; a null account is still stored under the key,
        // so fromBundle later finds the key and reads null.
        bundle.putBoolean("popInclusive", this.popInclusive);
        if (Parcelable.class.isAssignableFrom(HsaContributionAccount.class)) {
            bundle.putParcelable("account", this.account);
        } else if (Serializable.class.isAssignableFrom(HsaContributionAccount.class)) {
            bundle.putSerializable("account", (Serializable) (Object) this.account);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountValidationFragmentArgs)) {
            return false;
        }
        AccountValidationFragmentArgs accountValidationFragmentArgs = (AccountValidationFragmentArgs) obj;
        return this.popInclusive == accountValidationFragmentArgs.popInclusive && Intrinsics.areEqual(this.account, accountValidationFragmentArgs.account);
    }

    @Override
    public final int hashCode() {
        // Example: popInclusive true with a null account gives 1 * 31 + 0 = 31, and false with an
        // account whose hash is h gives h.
        int hash = this.popInclusive ? 1 : 0;
        HsaContributionAccount hsaContributionAccount = this.account;
        return (hash * 31) + (hsaContributionAccount == null ? 0 : hsaContributionAccount.hashCode());
    }

    @Override
    public final String toString() {
        return "AccountValidationFragmentArgs(popInclusive=" + this.popInclusive + ", account=" + this.account + ")";
    }
}
