/*
 * Compares two beneficiaries, both current or both old, by beneficiary type code, so lists of
 * either kind can be sorted into the same type order.
 */
package account.preferences;

import com.garvemex.fismobile.repository.model.account.OldViewBeneficiaries;
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders beneficiaries by their type code
public final class BeneficiaryTypeComparator<T> implements Comparator {
    public BeneficiaryTypeComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Raw Comparator: both arguments must be ViewBeneficiaries, or both OldViewBeneficiaries, or the cast throws.
        if (obj instanceof OldViewBeneficiaries) {
            return compare((OldViewBeneficiaries) obj, (OldViewBeneficiaries) obj2);
        }
        // compareValues treats a null type code as smaller than any non-null code, so entries
        // without a code sort first.
        return ComparisonsKt.compareValues(((ViewBeneficiaries) obj).getBeneficiaryTypeCde(), ((ViewBeneficiaries) obj2).getBeneficiaryTypeCde());
    }

    /**
     * The raw compare dispatches to this typed overload when its first argument is an old
     * beneficiary.
     */
    public final int compare(OldViewBeneficiaries oldViewBeneficiaries, OldViewBeneficiaries otherViewBeneficiaries) {
        return ComparisonsKt.compareValues(oldViewBeneficiaries.getBeneficiaryTypeCde(), otherViewBeneficiaries.getBeneficiaryTypeCde());
    }
}
