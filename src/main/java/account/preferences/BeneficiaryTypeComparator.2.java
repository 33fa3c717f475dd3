package account.preferences;

import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;

import java.util.Comparator;

// Orders beneficiaries by their type code
public final class BeneficiaryTypeComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Raw Comparator: both arguments must be ViewBeneficiaries, or the cast throws.
        return c.c_2.g(((ViewBeneficiaries) obj).getBeneficiaryTypeCde(), ((ViewBeneficiaries) obj2).getBeneficiaryTypeCde());
    }
}
