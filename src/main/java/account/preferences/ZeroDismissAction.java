package account.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback run when a selection is made. Selection 0 opens the add-primary flow.
 */
public final class ZeroDismissAction extends Lambda implements Function1 {
    public final BeneficiariesFragment fragment;

    public ZeroDismissAction(BeneficiariesFragment beneficiariesFragment) {
        super(1);
        this.fragment = beneficiariesFragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Other values do nothing, and Unit is always returned.
        if (((Number) o).intValue() == 0) {
            BeneficiariesFragment.onAddPrimaryClicked(this.fragment);
        }
        return Unit.INSTANCE;
    }
}
