/*
 * Orders Account objects by ascending priority using Kotlin's compareValues, which sorts a null
 * priority before any non-null one. A non-Account element throws ClassCastException.
 */
package account.preferences;

import com.garvemex.fismobile.repository.model.account.Account;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AccountPriorityComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Account) first).getPriority(), ((Account) second).getPriority());
    }
}
