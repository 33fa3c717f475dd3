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
        // Selection 0 adds a primary beneficiary and 1 adds a contingent one, in the order of the
        // chooser's options. Any other index is ignored.
        if (selection == 0) {
            this.fragment.onAddPrimaryClicked();
        } else if (selection == 1) {
            this.fragment.onAddContingentClicked();
        }
        return Unit.INSTANCE;
    }
}
