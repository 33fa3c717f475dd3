package account.preferences;

import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;

import util.FragmentExtensions;
import m9.AlertDialogFragment;
import app.ui.listeners.BaseFragment;

// Handles the beneficiary menu: 0 edits the beneficiary, 1 asks to delete it.
public final class BeneficiaryActionHandler extends yd.i_2 implements xd.l_2 {
    public final BeneficiariesFragment fragment;
    public final ViewBeneficiaries beneficiary;

    public BeneficiaryActionHandler(BeneficiariesFragment fragment, ViewBeneficiaries beneficiary) {
        super(1);
        this.fragment = fragment;
        this.beneficiary = beneficiary;
    }

    /**
     * Index 0 edits, index 1 asks to delete, and any other index does nothing.
     */
    @Override
    public final Object k(Object obj) {
        int selectedIndex = ((Number) obj).intValue();
        BeneficiariesFragment it = this.fragment;
        ViewBeneficiaries bene = this.beneficiary;
        if (selectedIndex != 0) {             // delete - confirm dialog
            if (selectedIndex != 1) {
                return nd.q_2.a;
            }
            int i = BeneficiariesFragment.DEFAULT_POSITION;
            it.getClass();
            Integer percentage = bene.getPercentage();
            // The percentage must be set. A share of 0 or less always gets the full delete dialog.
            yd.h_2.c(percentage);
            int dialogIndex = AlertDialogFragment.DEFAULT_INDEX;

            if (percentage > 0) {
                Integer beneficiaryTypeCde = bene.getBeneficiaryTypeCde();
                // isOnlyOne starts true, so a sole primary skips the contingent check. For
                // example, type 1 with primaryCount 1 may be deleted, while type 1 with
                // primaryCount 3, or type 2 with contingentCount 2, gets the info dialog.
                boolean isOnlyOne = true;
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
                    // This dialog offers only Cancel and has no action, so nothing is deleted from
                    // it.
                    AlertDialogFragment dialog = AlertDialogFragment.Companion.create(desc, title, options, true, false,
                            AlertDialogFragment.ButtonOrientation.HORIZONTAL, null, 80);
                    int requestCode = BaseFragment.DEFAULT_REQUEST_CODE;
                    baseFragment.showDialog(dialog, true);
                    return nd.q_2.a;
                }
            }

            BaseFragment baseFragment = FragmentExtensions.asBaseFragment(it);
            String desc = it.getString(com.garvemex.fismobile.R.string.delete_beneficiary_desc);
            String title = it.getString(com.garvemex.fismobile.R.string.delete_beneficiary_title);
            String[] options = {it.getString(com.garvemex.fismobile.R.string.cancel), it.getString(com.garvemex.fismobile.R.string.delete)};
            // Only this dialog carries BeneficiaryUpdateAction.
            AlertDialogFragment dialog = AlertDialogFragment.Companion.create(desc, title, options, true, false,
                    AlertDialogFragment.ButtonOrientation.HORIZONTAL, new BeneficiaryUpdateAction(it, bene), 16);
            int requestCode = BaseFragment.DEFAULT_REQUEST_CODE;
            baseFragment.showDialog(dialog, true);

        } else {                // edit
            // This uses the same flags and destination as OpenAddBeneficiaryAction, so keep the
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
        return nd.q_2.a;
    }
}
