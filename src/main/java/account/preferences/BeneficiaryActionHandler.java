/*
 * Runs the option picked from a beneficiary's menu, given its index. Index 0 sets the view model
 * to adding mode, hides the list and navigates to the add-beneficiary screen with the account and
 * this beneficiary. Index 1 shows a delete confirmation, depending on the beneficiary's percentage
 * and type counts. It offers either cancel alone, or cancel and delete wired to
 * DeleteBeneficiaryAction. Any other index does nothing.
 */
package account.preferences;

import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;

import util.FragmentExtensions;
import dialog.OptionsDialogFragment;
import app.ui.listeners.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Handles the beneficiary menu: 0 edits the beneficiary, 1 asks to delete it.
public final class BeneficiaryActionHandler extends Lambda implements Function1 {
    /**
     * Provides the view model, account, type counts and dialog host.
     */
    public final BeneficiariesFragment fragment;
    /**
     * The beneficiary the menu was opened for; it is passed to both the edit arguments and the
     * delete action.
     */
    public final ViewBeneficiaries beneficiary;

    public BeneficiaryActionHandler(BeneficiariesFragment fragment, ViewBeneficiaries beneficiary) {
        super(1);
        this.fragment = fragment;
        this.beneficiary = beneficiary;
    }

    @Override
    public final Object invoke(Object obj) {
        // The payload must be a Number; it is read as the picked option index.
        int selectedIndex = ((Number) obj).intValue();
        BeneficiariesFragment it = this.fragment;
        ViewBeneficiaries bene = this.beneficiary;
        if (selectedIndex != 0) {             // delete - confirm dialog
            if (selectedIndex != 1) {
                return Unit.INSTANCE;
            }
            int i = BeneficiariesFragment.DEFAULT_POSITION;
            it.getClass();
            Integer percentage = bene.getPercentage();
            // A null percentage throws NullPointerException before any dialog is shown.
            Intrinsics.checkNotNull(percentage);
            int dialogIndex = OptionsDialogFragment.DEFAULT_INDEX;

            // A percentage of 0 or less skips the checks and goes straight to the full
            // confirmation dialog.
            if (percentage > 0) {
                Integer beneficiaryTypeCde = bene.getBeneficiaryTypeCde();
                boolean isOnlyOne = true;
                // Type code 1 is checked against primaryCount and type code 2 against
                // contingentCount; a null count or code counts as not the only one. Example: type
                // 2, percentage 50 and contingentCount 3 give false for both, so the cancel-only
                // dialog opens.
                boolean isOnlyPrimary = beneficiaryTypeCde != null && beneficiaryTypeCde == 1 && it.primaryCount != null && it.primaryCount == 1;
                if (!isOnlyPrimary) {
                    Integer beneficiaryTypeCde2 = bene.getBeneficiaryTypeCde();
                    isOnlyOne = beneficiaryTypeCde2 != null && beneficiaryTypeCde2 == 2 && it.contingentCount != null && it.contingentCount == 1;
                }
                if (!isOnlyOne) {   // a beneficiary with a share can only be deleted when it is the only one of its type
                    BaseFragment baseFragment = FragmentExtensions.asBaseFragment(it);
                    String desc = it.getString(com.garvemex.fismobile.R.string.delete_beneficiary_desc_more_than_zero);
                    String title = it.getString(com.garvemex.fismobile.R.string.delete_beneficiary_title);
                    String[] options = {it.getString(com.garvemex.fismobile.R.string.cancel)};
                    OptionsDialogFragment dialog = OptionsDialogFragment.Companion.newInstance(desc, title, options,
                            OptionsDialogFragment.Orientation.HORIZONTAL, null);
                    int requestCode = BaseFragment.DEFAULT_REQUEST_CODE;
                    baseFragment.showDialog(dialog, true);
                    // Returning here keeps the delete dialog below from being shown as well.
                    return Unit.INSTANCE;
                }
            }

            // Reached when the percentage is 0 or less or the beneficiary is the only one of its
            // type.
            BaseFragment baseFragment = FragmentExtensions.asBaseFragment(it);
            String desc = it.getString(com.garvemex.fismobile.R.string.delete_beneficiary_desc);
            String title = it.getString(com.garvemex.fismobile.R.string.delete_beneficiary_title);
            String[] options = {it.getString(com.garvemex.fismobile.R.string.cancel), it.getString(com.garvemex.fismobile.R.string.delete)};
            // Only this dialog carries DeleteBeneficiaryAction.
            OptionsDialogFragment dialog = OptionsDialogFragment.Companion.newInstance(desc, title, options,
                    OptionsDialogFragment.Orientation.HORIZONTAL, new DeleteBeneficiaryAction(it, bene));
            int requestCode = BaseFragment.DEFAULT_REQUEST_CODE;
            baseFragment.showDialog(dialog, true);

        } else {                // edit
            // This uses the same flags and destination as EditBeneficiaryAction, so keep the
            // two in step.
            int i = BeneficiariesFragment.DEFAULT_POSITION;
            it.getViewModel().setAdding(true);
            it.getViewModel().setListVisible(false);
            FragmentExtensions.navigateTo(
                    it,
                    com.garvemex.fismobile.R.id.add_beneficiary_fragment,
                    new AddBeneficiaryFragmentArgs(it.getAccount(), bene).toBundle(),
                    4
            );
        }
        return Unit.INSTANCE;
    }
}
