package account.preferences;

import com.garvemex.fismobile.repository.model.account.OldViewBeneficiaries;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BeneficiaryTypeComparator<T> implements Comparator<OldViewBeneficiaries> {
    public BeneficiaryTypeComparator() {
    }

    @Override
    public final int compare(OldViewBeneficiaries oldViewBeneficiaries, OldViewBeneficiaries otherViewBeneficiaries) {
        // Orders beneficiaries by type code. compareValues places a null code before any non-null
        // code.
        return ComparisonsKt.compareValues(oldViewBeneficiaries.getBeneficiaryTypeCde(), otherViewBeneficiaries.getBeneficiaryTypeCde());
    }
}
