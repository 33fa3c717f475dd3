package account.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionDispatchAction extends Lambda implements Function1 {
    public final BeneficiariesFragment fragment;

    public SelectionDispatchAction(BeneficiariesFragment beneficiariesFragment) {
        super(1);
        this.fragment = beneficiariesFragment;
    }

    @Override
    public final Object invoke(Object o) {
        int selection = ((Number) o).intValue();
        // Selection 0 adds a contingent beneficiary and 1 adds a primary one. Any other index is
        // ignored.
        if (selection == 0) {
            BeneficiariesFragment.onAddContingentClicked(this.fragment);
        } else if (selection == 1) {
            BeneficiariesFragment.onAddPrimaryClicked(this.fragment);
        }
        return Unit.INSTANCE;
    }
}
