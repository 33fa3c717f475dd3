/*
 * Handles two click targets of the beneficiaries screen, chosen by kind: kind 0 toggles the
 * account number display, and any other kind submits percentage changes. For the submit, the
 * fragment's shared request list is cleared and then rebuilt by pairing the sorted old
 * beneficiaries with the current beneficiaries by index. The list and the account are then handed
 * to the view model's update launcher in the view model's coroutine scope.
 */
package account.preferences;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import beneficiaries.BeneficiariesUpdateBlock;
import beneficiaries.BeneficiariesViewModel;

import com.garvemex.fismobile.api.model.ApiUpdatedBeneficiariesRequest;
import com.garvemex.fismobile.repository.model.account.Account;
import com.garvemex.fismobile.repository.model.account.OldViewBeneficiaries;
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;
import com.garvemex.fismobile.repository.model.account.ViewBeneficiariesExtKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BeneficiaryClickListener implements View.OnClickListener {
    public final int kind;
    public final BeneficiariesFragment fragment;

    public BeneficiaryClickListener(BeneficiariesFragment beneficiariesFragment, int kind) {
        this.kind = kind;
        this.fragment = beneficiariesFragment;
    }

    @Override
    public final void onClick(View view) {
        BeneficiariesFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                int marker = BeneficiariesFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.toggleAccountNumber();
                return;
            }
            default: {
                int marker = BeneficiariesFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList<ApiUpdatedBeneficiariesRequest> requests = fragment.updatedBeneficiaries;
                // The request list belongs to the fragment and is reused, so clearing it first
                // keeps requests from an earlier submit from being sent again.
                requests.clear();
                ArrayList oldBeneficiaries = fragment.oldBeneficiaries;
                // Sorting by type code lines the old entries up position by position; only the old
                // list is sorted here, so the current list must already be in the same order for
                // the index comparison to match the right entries.
                if (oldBeneficiaries.size() > 1) {
                    CollectionsKt.sortWith(oldBeneficiaries, new BeneficiaryTypeComparator<>());
                }
                // Only beneficiaries whose percentage changed are sent
                int size = oldBeneficiaries.size();
                // The loop runs over the old list's size, so the current list must be at least
                // that long, and any extra current entries are never compared. Example: old 50 and
                // 50 with current 60 and 40 give two requests; current 50 and 50 give none, and
                // the empty list is still launched.
                for (int index = 0; index < size; index++) {
                    ArrayList<ViewBeneficiaries> updated = fragment.beneficiaries;
                    if (!Intrinsics.areEqual(updated.get(index).getPercentage(),
                            ((OldViewBeneficiaries) oldBeneficiaries.get(index)).getPercentage())) {
                        Object beneficiary = updated.get(index);
                        Intrinsics.checkNotNullExpressionValue(beneficiary, "updatedViewBeneficiaries[i]");
                        requests.add(ViewBeneficiariesExtKt.toUpdateViewBeneficiaries((ViewBeneficiaries) beneficiary));
                    }
                }
                BeneficiariesViewModel viewModel = fragment.getViewModel();
                Account account = fragment.getAccount();
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(account, "account");
                kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                BeneficiariesUpdateBlock block = new BeneficiariesUpdateBlock(viewModel, requests, account, null);
                viewModel.updateLauncher.launch(scope, block);
                return;
            }
        }
    }
}
