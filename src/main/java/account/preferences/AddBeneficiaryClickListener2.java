/*
 * Handles two clicks on the add-beneficiary form, picked by the kind given at construction. Kind 0
 * lists every EmployeeRelationEnum value as a pair of its code string and localized label. It
 * preselects the pair matching the form's current relationship and hands the picked pair to
 * BeneficiarySelectionObserver kind 0. Any other kind sets six checked flags on the current
 * FormState and validates the form field by field into a list of BeneficiaryValidationError. It
 * then refills the view model's bound error list and posts the result on its errors event.
 */
package account.preferences;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.account.AddBeneficiaryFragment;
import com.garvemex.fismobile.repository.model.profile.EmployeeRelationEnum;

import viewmodel.SingleEvent;
import util.ValidatedField;
import picker.PickerDialogs;
import labels.RelationshipLabels;
import beneficiaries.BeneficiariesViewModel;
import beneficiaries.FormState;
import app.profile.BeneficiaryValidationError;

import java.util.ArrayList;
import java.util.Collection;

import androidx.databinding.ObservableList;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

// Kind 0 opens the relationship picker, other kinds validate the beneficiary form.
public final class AddBeneficiaryClickListener2 implements View.OnClickListener {
    /**
     * Any value other than 0 takes the validation path, so a new kind needs its own case.
     */
    public final int kind;
    /**
     * Supplies the view model whose form both paths read and write.
     */
    public final AddBeneficiaryFragment fragment;

    public AddBeneficiaryClickListener2(AddBeneficiaryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {                       // pick a relationship
                AddBeneficiaryFragment it = this.fragment;
                int i = AddBeneficiaryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(it, "this$0");
                EmployeeRelationEnum[] userRelations = EmployeeRelationEnum.values();
                // Holds one entry per enum value in declaration order, each a Pair of the code as
                // a string and the label string resource for that relationship.
                ArrayList options = new ArrayList<>(userRelations.length);
                for (EmployeeRelationEnum rel : userRelations) {
                    // The code is kept as a string so it can be compared with the current
                    // relationship below and turned back into an int with Integer.parseInt when
                    // picked.
                    String code = String.valueOf(rel.getRelationshipCode());
                    String displayName = it.getString(RelationshipLabels.labelRes(rel));
                    options.add(new Pair(code, displayName));
                }
                // preselect the option of the current relationship
                Pair selected = null;
                for (Object option : options) {
                    // The current relationship is re-read on every pass. When it is null,
                    // String.valueOf gives "null", which no code that parseInt accepts can equal,
                    // so nothing is preselected.
                    EmployeeRelationEnum relationship = it.getViewModel().form.relationship;
                    Object currentCode = relationship != null ? relationship.getRelationshipCode() : null;
                    // The first match wins; for example a current code of 3 selects the pair whose
                    // first element is "3".
                    if (Intrinsics.areEqual(((Pair) option).getFirst(), String.valueOf(currentCode))) {
                        selected = (Pair) option;
                        break;
                    }
                }
                // The selection LiveData is observed with the view lifecycle owner, so the
                // observer is dropped once the fragment's view is destroyed.
                PickerDialogs.showPicker(
                        it,
                        R.string.add_dependents_relationship,
                        options,
                        selected
                ).getSelection().observe(it.getViewLifecycleOwner(), new BeneficiarySelectionObserver(it, 0));
                return;
            }
            default: {                      // validate the form
                AddBeneficiaryFragment it = this.fragment;
                int i = AddBeneficiaryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(it, "this$0");
                BeneficiariesViewModel viewModel = it.getViewModel();
                // Each flag is set on whatever FormState the LiveData holds at that moment and is
                // skipped when it holds null; notifyPropertyChanged then tells the data binding
                // layer that the flag changed.
                FormState state = viewModel.formState.getValue();
                if (state != null) {
                    state.firstNameChecked = true;
                    state.notifyPropertyChanged(19);
                }
                LiveData<FormState> formState = viewModel.formState;
                FormState state2 = formState.getValue();
                if (state2 != null) {
                    state2.ssnChecked = true;
                    state2.notifyPropertyChanged(38);
                }
                FormState state3 = formState.getValue();
                if (state3 != null) {
                    state3.addressChecked = true;
                    state3.notifyPropertyChanged(66);
                }
                FormState state4 = formState.getValue();
                if (state4 != null) {
                    state4.address2Checked = true;
                    state4.notifyPropertyChanged(13);
                }
                FormState state5 = formState.getValue();
                if (state5 != null) {
                    state5.cityChecked = true;
                    state5.notifyPropertyChanged(20);
                }
                FormState state6 = formState.getValue();
                if (state6 != null) {
                    state6.zipChecked = true;
                    state6.notifyPropertyChanged(74);
                }
                // Collects at most one error per field group, in a fixed order: first name,
                // relationship, SSN, birth date, address, city, state, zip. The variable result
                // refers to this same list.
                ArrayList errors = new ArrayList<>();
                Collection result = errors;
                BeneficiariesViewModel.Form form = viewModel.form;
                ValidatedField<String> firstName = form.firstName;
                // validate() runs before isValid() and ruleState() are read. NOT_BLANK is checked
                // first, so a blank name reports FIRST_NAME_EMPTY alone. An invalid field whose
                // failing rule is neither named rule adds no error.
                firstName.validate();
                if (!firstName.isValid()) {
                    if (!firstName.ruleState("NOT_BLANK").get()) {
                        errors.add(BeneficiaryValidationError.FIRST_NAME_EMPTY);
                    } else if (!firstName.ruleState("ALLOWED_SYMBOLS_TAG").get()) {
                        errors.add(BeneficiaryValidationError.FIRST_NAME_INVALID_DIGITS);
                    }
                }
                // Relationship and birth date have no validated field; only null counts as an
                // error.
                if (form.relationship == null) {
                    errors.add(BeneficiaryValidationError.RELATIONSHIP_EMPTY);
                }
                ValidatedField<String> ssn = form.ssn;
                ssn.validate();
                if (!ssn.isValid()) {
                    if (!ssn.ruleState("NOT_BLANK").get()) {
                        errors.add(BeneficiaryValidationError.SSN_EMPTY);
                    } else if (!ssn.ruleState("SSN").get()) {
                        errors.add(BeneficiaryValidationError.SSN_INVALID);
                    }
                }
                if (form.birthDate == null) {
                    errors.add(BeneficiaryValidationError.BIRTH_DATE_EMPTY);
                }
                ValidatedField<String> address = form.address;
                address.validate();
                ValidatedField<String> address2 = form.address2;
                address2.validate();
                // Both address lines are validated together. Emptiness is tested on the first line
                // only, so a blank address2 alone never yields ADDRESS_EMPTY, while a symbol
                // failure in either line yields ADDRESS_INVALID_DIGITS.
                if (!address.isValid() || !address2.isValid()) {
                    if (!address.ruleState("NOT_BLANK").get()) {
                        errors.add(BeneficiaryValidationError.ADDRESS_EMPTY);
                    } else if (!address.ruleState("ALLOWED_SYMBOLS_TAG").get() || !address2.ruleState("ALLOWED_SYMBOLS_TAG").get()) {
                        errors.add(BeneficiaryValidationError.ADDRESS_INVALID_DIGITS);
                    }
                }
                ValidatedField<String> city = form.city;
                city.validate();
                if (!city.isValid()) {
                    if (!city.ruleState("NOT_BLANK").get()) {
                        errors.add(BeneficiaryValidationError.CITY_EMPTY);
                    } else if (!city.ruleState("ALLOWED_SYMBOLS_TAG").get()) {
                        errors.add(BeneficiaryValidationError.CITY_INVALID_DIGITS);
                    }
                }
                // State is a plain string, not a validated field, so only length 0 counts;
                // form.state must be non-null here.
                if (form.state.length() == 0) {
                    errors.add(BeneficiaryValidationError.STATE_EMPTY);
                }
                ValidatedField<String> zip = form.zip;
                zip.validate();
                if (!zip.isValid()) {
                    if (!zip.ruleState("NOT_BLANK").get()) {
                        errors.add(BeneficiaryValidationError.ZIP_EMPTY);
                    } else if (!zip.ruleState("ZIP").get()) {
                        errors.add(BeneficiaryValidationError.ZIP_INVALID);
                    }
                }
                ObservableList<BeneficiaryValidationError> errorList = viewModel.errors;
                // Cleared on every attempt so errors from an earlier attempt never stay in the
                // bound list.
                errorList.clear();
                boolean empty = errors.isEmpty();
                SingleEvent errorsEvent = viewModel.errorsEvent;
                // With no errors the event carries the empty list and the bound list stays empty.
                // Otherwise the list holds this attempt's errors.
                if (empty) {
                    result = EmptyList.INSTANCE;
                } else {
                    errorList.addAll(result);
                }
                errorsEvent.post(result);
                return;
            }
        }
    }
}
