package account.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback of the chooser that offers only secondary. Selection 0 opens the add-contingent flow.
 */
public final class AddContingentChoiceAction extends Lambda implements Function1 {
    public final BeneficiariesFragment fragment;

    public AddContingentChoiceAction(BeneficiariesFragment beneficiariesFragment) {
        super(1);
        this.fragment = beneficiariesFragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Other values do nothing, and Unit is always returned.
        if (((Number) o).intValue() == 0) {
            this.fragment.onAddContingentClicked();
        }
        return Unit.INSTANCE;
    }
}
