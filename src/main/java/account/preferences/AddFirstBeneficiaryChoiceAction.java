package account.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddFirstBeneficiaryChoiceAction extends Lambda implements Function1 {
    public final BeneficiariesFragment fragment;

    public AddFirstBeneficiaryChoiceAction(BeneficiariesFragment beneficiariesFragment) {
        super(1);
        this.fragment = beneficiariesFragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Only selection 0, the chooser's primary option, opens the add-primary flow. Any other
        // value is ignored, and Unit is always returned.
        if (((Number) o).intValue() == 0) {
            this.fragment.onAddPrimaryClicked();
        }
        return Unit.INSTANCE;
    }
}
