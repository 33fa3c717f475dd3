package account.preferences;

import com.garvemex.fismobile.repository.model.account.Account;

import java.util.Comparator;

/**
 * Orders accounts by getPriority(). Arguments that are not Account throw ClassCastException.
 */
public final class AccountPriorityComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return c.c_2.g(((Account) first).getPriority(), ((Account) second).getPriority());
    }
}
