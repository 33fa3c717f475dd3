/*
 * Dispatches row clicks from five kinds of list through one View.OnClickListener; kind decides how
 * target is cast and what the click does. Kind 0 opens an options sheet for a beneficiary. Kind 1
 * closes an options dialog and reports the tapped option. Kind 2 hands a dependent to the profile
 * view model, kind 3 reports a statement's keys, and any other value reports a tax form. A
 * listener built with a target whose type does not match its kind throws ClassCastException on
 * click.
 */
package account.preferences;

import app.ui.listeners.BaseFragment;

import android.view.View;

import app.profile.ProfileViewModel;
import app.profile.dependents.DependentAdapter;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.api.model.StatementsInfoData;
import com.garvemex.fismobile.api.model.TaxFormInfoData;
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries;
import com.garvemex.fismobile.repository.model.profile.Dependent;

import dialog.OptionsDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import statements.StatementsAdapter;

import taxforms.TaxFormsAdapter;

import util.FragmentExtensions;

/**
 * Click listener shared by several lists; {@code kind} selects which list and target it serves.
 */
public final class AccountMenuClickListener implements View.OnClickListener {
    /**
     * Row position in target's list; for kind 1 it is the option number passed to the callback.
     * Kind 0, kind 3 and the default branch call get(index) and throw if it is out of range, while
     * kind 2 uses getOrNull and ignores a missing row.
     */
    public final int index;
    /**
     * Owner of the clicked data: a BeneficiariesAdapter, OptionsDialogFragment, DependentAdapter,
     * StatementsAdapter or TaxFormsAdapter, according to kind.
     */
    public final Object target;
    /**
     * Selector for the switch in onClick. Values 0 to 3 each have their own case, and every other
     * value falls to the tax-form branch.
     */
    public final int kind;

    public AccountMenuClickListener(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int index = this.index;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BeneficiariesAdapter beneficiariesAdapter = (BeneficiariesAdapter) target;
                Intrinsics.checkNotNullParameter(beneficiariesAdapter, "this$0");
                // The pending list is rebuilt from scratch on each click, so repeated taps do not
                // pile up entries.
                beneficiariesAdapter.pendingBeneficiaries.clear();
                for (ViewBeneficiaries viewBeneficiaries : beneficiariesAdapter.beneficiaries) {
                    Integer beneficiaryTypeCde = viewBeneficiaries.getBeneficiaryTypeCde();
                    // Only beneficiaries whose type code equals 1 are collected, and a null code
                    // is skipped. The check further down treats code 1 as the primary type.
                    if (beneficiaryTypeCde != null && beneficiaryTypeCde.intValue() == 1) {
                        beneficiariesAdapter.pendingBeneficiaries.addAll(CollectionsKt.arrayListOf(viewBeneficiaries));
                    }
                    if (beneficiariesAdapter.pendingBeneficiaries.size() != 1) {
                        continue;
                    } else {
                        Integer beneficiaryTypeCde2 = viewBeneficiaries.getBeneficiaryTypeCde();
                        if (beneficiaryTypeCde2 != null) {
                            beneficiaryTypeCde2.intValue();
                        }
                    }
                }
                // Throws IndexOutOfBoundsException if index is past the end of beneficiaries, so
                // the listener must carry the row's current position.
                final ViewBeneficiaries selectedBeneficiary = beneficiariesAdapter.beneficiaries.get(index);
                final BeneficiariesFragment beneficiariesFragment = beneficiariesAdapter.fragment;
                beneficiariesFragment.getClass();
                Intrinsics.checkNotNullParameter(selectedBeneficiary, "viewBeneficiaries");
                Integer selectedTypeCde = selectedBeneficiary.getBeneficiaryTypeCde();
                // The only primary beneficiary cannot be deleted while contingent beneficiaries exist.
                int editOnly;
                Integer primaryCount;
                Integer contingentCount;
                // Example: selected code 1, primaryCount 1 and contingentCount 2 give editOnly 1,
                // a sheet with only Edit and Cancel. With primaryCount 2, contingentCount 0 or
                // either count null, editOnly is 0 and Delete is offered too.
                if (selectedTypeCde != null && selectedTypeCde.intValue() == 1 && (primaryCount = beneficiariesFragment.primaryCount) != null
                        && primaryCount.intValue() == 1 && (contingentCount = beneficiariesFragment.contingentCount) != null
                        && contingentCount.intValue() >= 1) {
                    editOnly = 1;
                } else {
                    editOnly = 0;
                }
                int dialogFlags = OptionsDialogFragment.DEFAULT_FLAGS;
                BaseFragment activity;
                OptionsDialogFragment dialog;
                // Each options array is paired with its own handler: the two-entry list goes with
                // EditBeneficiaryAction and the three-entry list with BeneficiaryActionHandler.
                // Changing the order of entries therefore means changing the matching handler.
                if (editOnly != 0) {
                    activity = FragmentExtensions.requireBaseActivity(beneficiariesFragment);
                    String[] options = new String[2];
                    String edit = beneficiariesFragment.getString(R.string.edit);
                    Intrinsics.checkNotNullExpressionValue(edit, "getString(R.string.edit)");
                    options[0] = edit;
                    String cancel = beneficiariesFragment.getString(R.string.cancel);
                    Intrinsics.checkNotNullExpressionValue(cancel, "getString(R.string.cancel)");
                    options[1] = cancel;
                    dialog = OptionsDialogFragment.Companion.newInstance(null, null, options, OptionsDialogFragment.Orientation.VERTICAL,
                            new EditBeneficiaryAction(beneficiariesFragment, selectedBeneficiary));
                } else {
                    activity = FragmentExtensions.requireBaseActivity(beneficiariesFragment);
                    String[] options = new String[3];
                    String edit = beneficiariesFragment.getString(R.string.edit);
                    Intrinsics.checkNotNullExpressionValue(edit, "getString(R.string.edit)");
                    options[0] = edit;
                    String delete = beneficiariesFragment.getString(R.string.delete);
                    Intrinsics.checkNotNullExpressionValue(delete, "getString(R.string.delete)");
                    options[1] = delete;
                    String cancel = beneficiariesFragment.getString(R.string.cancel);
                    Intrinsics.checkNotNullExpressionValue(cancel, "getString(R.string.cancel)");
                    options[2] = cancel;
                    dialog = OptionsDialogFragment.Companion.newInstance(null, null, options, OptionsDialogFragment.Orientation.VERTICAL,
                            new BeneficiaryActionHandler(beneficiariesFragment, selectedBeneficiary));
                }
                int activityFlags = BaseFragment.DEFAULT_FLAGS;
                activity.showSheet(dialog, true);
                return;
            }
            case 1: {
                OptionsDialogFragment actionSheetDialog = (OptionsDialogFragment) target;
                int dialogFlags = OptionsDialogFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(actionSheetDialog, "this$0");
                // The dialog is closed first, and then the callback receives the tapped option's
                // index. If the callback is null, the tap only closes the dialog.
                actionSheetDialog.dismiss();
                Function1 onDismiss = actionSheetDialog.getCallback();
                if (onDismiss != null) {
                    onDismiss.invoke(index);
                }
                return;
            }
            case 2: {
                DependentAdapter dependentAdapter = (DependentAdapter) target;
                Intrinsics.checkNotNullParameter(dependentAdapter, "this$0");
                // getOrNull yields null for an index outside the list, in which case nothing is
                // posted.
                Dependent dependent = (Dependent) CollectionsKt.getOrNull(dependentAdapter.dependents, index);
                ProfileViewModel profileViewModel = dependentAdapter.profileModel;
                if (dependent != null) {
                    // Hands the clicked dependent to whatever observes dependentClicks on the view
                    // model.
                    profileViewModel.dependentClicks.post(dependent);
                    return;
                } else {
                    profileViewModel.getClass();
                    return;
                }
            }
            case 3: {
                StatementsAdapter statementsAdapter = (StatementsAdapter) target;
                Intrinsics.checkNotNullParameter(statementsAdapter, "this$0");
                List<StatementsInfoData.ReAssociatedStatementsInfo> list = statementsAdapter.statements;
                // A null anywhere along the chain (list, entry, history key, options or listener)
                // ends the click without effect. The listener runs only when both numbers are
                // present.
                if (list != null) {
                    StatementsInfoData.ReAssociatedStatementsInfo reAssociatedStatementsInfo = list.get(index);
                    if (reAssociatedStatementsInfo != null) {
                        Number statementHistKey = reAssociatedStatementsInfo.getStatementHistKey();
                        if (statementHistKey != null) {
                            // intValue narrows the Number, so a key beyond the int range would be
                            // truncated before it reaches the listener.
                            int histKey = statementHistKey.intValue();
                            List<StatementsInfoData.ReAssociatedStatementsInfo> statements = statementsAdapter.statements;
                            if (statements != null) {
                                StatementsInfoData.ReAssociatedStatementsInfo statementInfo = statements.get(index);
                                if (statementInfo != null) {
                                    Number statementOptions = statementInfo.getStatementOptions();
                                    if (statementOptions != null) {
                                        int options = statementOptions.intValue();
                                        StatementsAdapter.Listener listener = statementsAdapter.listener;
                                        if (listener != null) {
                                            // Example: an entry with statementHistKey 42 and
                                            // statementOptions 3 results in
                                            // onStatementSelected(42, 3).
                                            listener.onStatementSelected(histKey, options);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                TaxFormsAdapter taxFormsAdapter = (TaxFormsAdapter) target;
                Intrinsics.checkNotNullParameter(taxFormsAdapter, "this$0");
                // A null forms list, null entry or null listener ends the click without effect.
                // The form key is read as a primitive int, so it is never null here.
                List<TaxFormInfoData.TaxFormInfo> forms = taxFormsAdapter.forms;
                if (forms != null) {
                    TaxFormInfoData.TaxFormInfo taxFormInfo = forms.get(index);
                    if (taxFormInfo != null) {
                        int accountHolderFormKey = taxFormInfo.getAccountHolderFormKey();
                        TaxFormsAdapter.Listener listener = taxFormsAdapter.listener;
                        if (listener != null) {
                            listener.onTaxFormSelected(accountHolderFormKey);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
