/*
 * Carries the optional account and beneficiary handed to the add-beneficiary screen as navigation
 * arguments. fromBundle reads each key if present and leaves the field null otherwise. toBundle
 * writes each field under the same key, provided the type is Parcelable or Serializable. equals,
 * hashCode and toString compare, hash and print both fields by value.
 */
package account.preferences;

import android.os.Bundle;
import android.os.Parcelable;

import com.garvemex.fismobile.repository.model.account.Account;
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class AddBeneficiaryFragmentArgs implements NavArgs {
    public final Account account;
    public final ViewBeneficiaries viewBeneficiaries;

    /**
     * Leaves both fields null, the same result as a bundle with neither key.
     */
    public AddBeneficiaryFragmentArgs() {
        this(null, null);
    }

    public static final AddBeneficiaryFragmentArgs fromBundle(Bundle bundle) {
        Account account;
        ViewBeneficiaries viewBeneficiaries;
        // Points the bundle's class loader at this class before the lookup so a stored Account can
        // be unparceled. A null bundle throws NullPointerException.
        boolean containsArgument = BundleUtils.containsArgument(bundle, "bundle", AddBeneficiaryFragmentArgs.class, "account");
        if (containsArgument) {
            // The type check only decides whether the value may be read at all. If the key holds
            // something other than an Account, the cast throws ClassCastException.
            if (Parcelable.class.isAssignableFrom(Account.class) || Serializable.class.isAssignableFrom(Account.class)) {
                account = (Account) bundle.get("account");
            } else {
                throw new UnsupportedOperationException(Account.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            account = null;
        }
        // No class loader is set here; the one set during the account lookup is still on the
        // bundle.
        if (bundle.containsKey("viewBeneficiaries")) {
            if (Parcelable.class.isAssignableFrom(ViewBeneficiaries.class) || Serializable.class.isAssignableFrom(ViewBeneficiaries.class)) {
                viewBeneficiaries = (ViewBeneficiaries) bundle.get("viewBeneficiaries");
            } else {
                throw new UnsupportedOperationException(ViewBeneficiaries.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            viewBeneficiaries = null;
        }
        return new AddBeneficiaryFragmentArgs(account, viewBeneficiaries);
    }

    public AddBeneficiaryFragmentArgs(Account account, ViewBeneficiaries viewBeneficiaries) {
        this.account = account;
        this.viewBeneficiaries = viewBeneficiaries;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Parcelable wins when a type implements both interfaces. A type implementing neither is
        // not written, whereas fromBundle throws for such a type.
        if (Parcelable.class.isAssignableFrom(Account.class)) {
            // A null account is still written under the key, and fromBundle reads it back as null.
            bundle.putParcelable("account", (Parcelable) this.account);
        } else if (Serializable.class.isAssignableFrom(Account.class)) {
            bundle.putSerializable("account", (Serializable) (Object) this.account);
        }
        if (Parcelable.class.isAssignableFrom(ViewBeneficiaries.class)) {
            bundle.putParcelable("viewBeneficiaries", (Parcelable) this.viewBeneficiaries);
        } else if (Serializable.class.isAssignableFrom(ViewBeneficiaries.class)) {
            bundle.putSerializable("viewBeneficiaries", (Serializable) (Object) this.viewBeneficiaries);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddBeneficiaryFragmentArgs)) {
            return false;
        }
        AddBeneficiaryFragmentArgs addBeneficiaryFragmentArgs = (AddBeneficiaryFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.account, addBeneficiaryFragmentArgs.account)) {
            return false;
        }
        return Intrinsics.areEqual(this.viewBeneficiaries, addBeneficiaryFragmentArgs.viewBeneficiaries);
    }

    @Override
    public final int hashCode() {
        Account account = this.account;
        int hashCode = account == null ? 0 : account.hashCode();
        ViewBeneficiaries viewBeneficiaries = this.viewBeneficiaries;
        // Example: a null account and a null beneficiary hash to 0*31+0 = 0; each null field
        // contributes 0.
        return (hashCode * 31) + (viewBeneficiaries != null ? viewBeneficiaries.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AddBeneficiaryFragmentArgs(account=" + this.account + ", viewBeneficiaries=" + this.viewBeneficiaries + ")";
    }
}
