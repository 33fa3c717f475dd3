/*
 * Pairs an Account with a mutable collapsed flag, which starts true, so a list row can remember
 * whether it is expanded. Equality and hash both include the flag, so toggling it changes them.
 * The object therefore should not be toggled while a hash-based collection holds it.
 */
package account.preferences;

import com.garvemex.fismobile.repository.model.account.Account;

import kotlin.jvm.internal.Intrinsics;

public final class CollapsibleAccount {
    public final Account account;
    public boolean collapsed;

    public CollapsibleAccount(Account account) {
        Intrinsics.checkNotNullParameter(account, "account");
        this.account = account;
        this.collapsed = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollapsibleAccount)) {
            return false;
        }
        CollapsibleAccount collapsibleAccount = (CollapsibleAccount) obj;
        return Intrinsics.areEqual(this.account, collapsibleAccount.account) && this.collapsed == collapsibleAccount.collapsed;
    }

    @Override
    public final int hashCode() {
        // Example: an account hashing to 7 gives 7*31 = 217, plus 1 when collapsed (218) or 0 when
        // expanded (217).
        int hashCode = this.account.hashCode() * 31;
        boolean collapsed = this.collapsed;
        int collapsedHash = collapsed ? 1 : 0;
        if (collapsed) {
            collapsedHash = 1;
        }
        return hashCode + collapsedHash;
    }

    @Override
    public final String toString() {
        return "CollapsibleAccount(account=" + this.account + ", collapsed=" + this.collapsed + ")";
    }
}
