package account.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddPrimaryChoiceAction extends Lambda implements Function1 {
    public final BeneficiariesFragment fragment;

    public AddPrimaryChoiceAction(BeneficiariesFragment beneficiariesFragment) {
        super(1);
        this.fragment = beneficiariesFragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Only selection 0, the chooser's primary option, opens the add-primary flow. Other values
        // are ignored, and Unit is returned.
        if (((Number) o).intValue() == 0) {
            this.fragment.onAddPrimaryClicked();
        }
        return Unit.INSTANCE;
    }
}
