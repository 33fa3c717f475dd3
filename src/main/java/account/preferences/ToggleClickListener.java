/*
 * Handles two BeneficiariesFragment buttons, chosen by an action code. Code 0 sets the view
 * model's add flag to the opposite of the fragment's addEnabled, restores the delete flag, copies
 * defaultEditable into the adapter's percentMode and rebinds every row. Any other code sets the
 * delete flag to the opposite of deleteHidden, restores the add flag, empties the adapter's rows
 * and the fragment's oldBeneficiaries, and reloads.
 */
package account.preferences;

import android.view.View;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {
    public final BeneficiariesFragment fragment;
    /**
     * 0 picks the add toggle, and every other value takes the default branch.
     */
    public final int action;

    public ToggleClickListener(BeneficiariesFragment beneficiariesFragment, int action) {
        this.action = action;
        this.fragment = beneficiariesFragment;
    }

    @Override
    public final void onClick(View view) {
        int selected = this.action;
        BeneficiariesFragment beneficiariesFragment = this.fragment;
        switch (selected) {
            case 0:
                int num = BeneficiariesFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(beneficiariesFragment, "this$0");
                beneficiariesFragment.getViewModel().setAddEnabled(true ^ beneficiariesFragment.addEnabled);
                beneficiariesFragment.getViewModel().setDeleteHidden(beneficiariesFragment.deleteHidden);
                BeneficiariesAdapter beneficiaryAdapter = beneficiariesFragment.getBeneficiaryAdapter();
                if (beneficiaryAdapter != null) {
                    beneficiaryAdapter.percentMode = beneficiariesFragment.defaultEditable;
                    int size = beneficiaryAdapter.beneficiaries.size();
                    // A null payload rebinds each row fully, so onBindViewHolder shows or hides
                    // the percent input according to the new mode.
                    beneficiaryAdapter.notifyItemRangeChanged(0, size, null);
                    return;
                }
                return;
            default:
                int num2 = BeneficiariesFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(beneficiariesFragment, "this$0");
                beneficiariesFragment.getViewModel().setAddEnabled(beneficiariesFragment.addEnabled);
                beneficiariesFragment.getViewModel().setDeleteHidden(true ^ beneficiariesFragment.deleteHidden);
                BeneficiariesAdapter beneficiaryAdapter2 = beneficiariesFragment.getBeneficiaryAdapter();
                if (beneficiaryAdapter2 != null) {
                    // With no current rows, a later updateBeneficiaries takes its list as is
                    // instead of merging it into the old rows.
                    beneficiaryAdapter2.beneficiaries = EmptyList.INSTANCE;
                }
                beneficiariesFragment.oldBeneficiaries.clear();
                beneficiariesFragment.reloadBeneficiaries();
                return;
        }
    }
}
