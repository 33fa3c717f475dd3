/*
 * Both kinds ignore a null pair and write to the fragment's view model form, calling
 * notifyPropertyChanged after each assignment so the data binding layer sees it. Kind 0 receives
 * pairs built by the relationship picker in AddBeneficiaryClickListener2, whose first element is a
 * numeric code string. The other kind checks the pair's label for an exact match. Unless the label
 * matches, it loads details for the stored code in the view model's coroutine scope.
 */
package account.preferences;

import com.garvemex.fismobile.fragment.account.AddBeneficiaryFragment;
import com.garvemex.fismobile.repository.model.profile.EmployeeRelationEnum;

import beneficiaries.BeneficiariesViewModel;
import beneficiaries.LoadDetailsBlock;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a picked option.
 * Kind 0 sets the relationship from the picked code.
 * Other kinds store the picked code and label and load the details for that code,
 * or clear the selection when "None " is picked.
 */
public final class BeneficiarySelectionObserver implements Observer {
    /**
     * 0 selects the relationship path; any other value takes the code-and-label path.
     */
    public final int kind;
    public final AddBeneficiaryFragment fragment;

    public BeneficiarySelectionObserver(AddBeneficiaryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Pair pair = (Pair) obj;
                AddBeneficiaryFragment beneficiariesFragment = this.fragment;
                int i = AddBeneficiaryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(beneficiariesFragment, "this$0");
                if (pair != null) {
                    BeneficiariesViewModel.Form form = beneficiariesFragment.getViewModel().form;
                    // parseInt throws NumberFormatException for a non-numeric code. Picker codes
                    // are String.valueOf of getRelationshipCode, so "3" round-trips to 3 for
                    // fromInt.
                    form.relationship = EmployeeRelationEnum.Companion.fromInt(
                            Integer.parseInt((String) pair.getFirst())
                    );
                    form.notifyPropertyChanged(12);
                }
                return;
            }
            default: {
                Pair pair = (Pair) obj;
                AddBeneficiaryFragment beneficiariesFragment = this.fragment;
                Intrinsics.checkNotNullParameter(beneficiariesFragment, "this$0");
                if (pair != null) {
                    Object obj2 = pair.getSecond();
                    // The exact label "None ", trailing space included, must match; any other
                    // label, even "None", takes the store-and-load path.
                    if (Intrinsics.areEqual(obj2, "None ")) {
                        AddBeneficiaryFragment.applySelection(beneficiariesFragment, null);
                    } else {
                        int i = AddBeneficiaryFragment.DEFAULT_INDEX;
                        BeneficiariesViewModel.Form form = beneficiariesFragment.getViewModel().form;
                        // Code and label are written before the load is launched, so the load
                        // reads the code just stored.
                        form.selectedCode = (String) pair.getFirst();
                        form.notifyPropertyChanged(27);

                        BeneficiariesViewModel.Form form2 = beneficiariesFragment.getViewModel().form;
                        form2.selectedLabel = (String) obj2;
                        form2.notifyPropertyChanged(28);

                        BeneficiariesViewModel viewModel = beneficiariesFragment.getViewModel();
                        String code = beneficiariesFragment.getViewModel().form.selectedCode;
                        Intrinsics.checkNotNull(code);
                        viewModel.getClass();
                        // viewModelScope is cancelled when the view model is cleared, which stops
                        // a load still running.
                        kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                        LoadDetailsBlock block = new LoadDetailsBlock(viewModel, code, null);
                        viewModel.launcher.launch(scope, block);
                    }
                }
                return;
            }
        }
    }
}
