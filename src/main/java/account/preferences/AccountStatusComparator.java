/*
 * Orders Account objects by product partner account status in natural ascending order, placing
 * null statuses ahead of every non-null one.
 */
package account.preferences;

import com.garvemex.fismobile.repository.model.account.Account;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AccountStatusComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Account) first).getProductPartnerAcctStatus(), ((Account) second).getProductPartnerAcctStatus());
    }
}
