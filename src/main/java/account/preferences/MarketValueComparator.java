/*
 * Passes the second investment's value first to compareValues, reversing its ascending order;
 * because compareValues ranks null lowest, investments with no market value sort last.
 */
package account.preferences;

import com.garvemex.fismobile.repository.model.account.Investment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders investments by market value, largest first.
public final class MarketValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(
                ((Investment) obj2).getMarketValue(),
                ((Investment) obj).getMarketValue());
    }
}
