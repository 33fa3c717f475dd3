/*
 * Handles a pick from a beneficiary's option list. Index 0 sets the view model to adding mode,
 * hides the list and navigates to the add-beneficiary destination with the account and this
 * beneficiary as arguments. Every other index returns Unit without acting. The same steps run in
 * the index 0 branch of BeneficiaryActionHandler.
 */
package account.preferences;

import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;

import util.FragmentExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Opens the beneficiary for editing when the first option is picked.
public final class EditBeneficiaryAction extends Lambda implements Function1 {
    public final BeneficiariesFragment fragment;
    public final ViewBeneficiaries beneficiary;

    public EditBeneficiaryAction(BeneficiariesFragment fragment, ViewBeneficiaries beneficiary) {
        super(1);
        this.fragment = fragment;
        this.beneficiary = beneficiary;
    }

    @Override
    public final Object invoke(Object obj) {
        // The payload must be a Number; only its int value is compared.
        if (((Number) obj).intValue() == 0) {
            int i = BeneficiariesFragment.DEFAULT_POSITION;
            BeneficiariesFragment beneficiariesFragment = this.fragment;
            beneficiariesFragment.getViewModel().setAdding(true);
            beneficiariesFragment.getViewModel().setListVisible(false);
            FragmentExtensions.navigateTo(
                    beneficiariesFragment,
                    com.garvemex.fismobile.R.id.add_beneficiary_fragment,
                    new AddBeneficiaryFragmentArgs(beneficiariesFragment.getAccount(), this.beneficiary).toBundle(),
                    4
            );
        }
        return Unit.INSTANCE;
    }
}
