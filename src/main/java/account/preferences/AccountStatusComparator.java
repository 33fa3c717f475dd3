package account.preferences;

import com.garvemex.fismobile.repository.model.account.Account;

import java.util.Comparator;

/**
 * Orders accounts by getProductPartnerAcctStatus(). Arguments that are not Account throw
 * ClassCastException.
 */
public final class AccountStatusComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return c.c_2.g(((Account) first).getProductPartnerAcctStatus(), ((Account) second).getProductPartnerAcctStatus());
    }
}
