/*
 * Callback of a chooser shown for one beneficiary: selection 1 launches a delete of that
 * beneficiary for the fragment's current account through the view model's beneficiary launcher in
 * the view model's scope. Any other selection returns Unit without a request.
 */
package account.preferences;

import beneficiaries.BeneficiariesViewModel;
import beneficiaries.DeleteBeneficiaryBlock;

import com.garvemex.fismobile.repository.model.account.Account;
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteBeneficiaryAction extends Lambda implements Function1 {
    public final BeneficiariesFragment fragment;
    /**
     * The beneficiary captured when the chooser was created; it is the one deleted when the choice
     * arrives.
     */
    public final ViewBeneficiaries beneficiary;

    public DeleteBeneficiaryAction(BeneficiariesFragment beneficiariesFragment, ViewBeneficiaries viewBeneficiaries) {
        super(1);
        this.fragment = beneficiariesFragment;
        this.beneficiary = viewBeneficiaries;
    }

    @Override
    public final Object invoke(Object o) {
        // Example: selection 0 skips the block entirely and only returns Unit; only 1 sends a
        // delete.
        if (((Number) o).intValue() == 1) {
            int marker = BeneficiariesFragment.INIT_MARKER;
            BeneficiariesViewModel viewModel = this.fragment.getViewModel();
            Account account = this.fragment.getAccount();
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(account, "account");
            ViewBeneficiaries viewBeneficiaries = this.beneficiary;
            Intrinsics.checkNotNullParameter(viewBeneficiaries, "beneficiary");
            viewModel.beneficiaryLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), new DeleteBeneficiaryBlock(viewModel, account, viewBeneficiaries, null));
        }
        return Unit.INSTANCE;
    }
}
