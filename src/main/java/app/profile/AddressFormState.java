/*
 * Builds the validated fields of the contact, billing and shipping form and turns their rule
 * results into error string resources. The constructor creates every ValidatedField with its
 * rules. The error methods look up named rules on those fields and return the resource of the
 * first check that fails, or R.string.empty when all checks pass. The plain fields below the
 * validated ones are set from outside, so whoever changes them must notify observers.
 */
package app.profile;

import util.ValidatedField;
import util.ValidationRule;
import util.ValidationRules;
import util.ValidationType;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.repository.model.reimbursement.ReimbursementMethod;

import java.util.ArrayList;

/**
 * Holds observable state and validation for the profile contact and address form.
 */
public final class AddressFormState extends BaseObservable {

    public final ValidatedField<String> emailField;

    /**
     * Error resource for the e-mail field, kept in step with the e-mail value it depends on.
     */
    public final EmailErrorValue emailError;
    public final ValidatedField<String> phoneField;
    public final ValidatedField<String> mobileField;
    public final ValidatedField<String> addressField;
    public final ValidatedField<String> addressField2;
    public final ValidatedField<String> cityField;
    public final ValidatedField<String> zipField;
    public final ValidatedField<String> shippingAddressField;
    public final ValidatedField<String> shippingAddressField2;
    public final ValidatedField<String> shippingCityField;
    public final ValidatedField<String> shippingZipField;
    public ReimbursementMethod reimbursementMethod = ReimbursementMethod.UNSPECIFIED;
    public boolean shippingAddressDiffers;
    public int billingStateCode;
    public int shippingStateCode;

    public AddressFormState() {
        // E-mail rules run as required first, then the format rule named "EMAIL", which emailError
        // looks up by that same name.
        ArrayList emailRules = new ArrayList<>();
        emailRules.add(ValidationRules.required());
        emailRules.add(new ValidationRule("EMAIL", ValidationType.EMAIL));
        emailField = new ValidatedField<String>(emailRules, null);
        emailError = new EmailErrorValue(emailField.value);
        ArrayList phoneRules = new ArrayList<>();
        // Phone and mobile carry only the phone rule, without the required rule that e-mail and
        // zip get.
        phoneRules.add(ValidationRules.phone());
        phoneField = new ValidatedField<String>(phoneRules, null);
        ArrayList mobileRules = new ArrayList<>();
        mobileRules.add(ValidationRules.phone());
        mobileField = new ValidatedField<String>(mobileRules, null);
        addressField = ValidationRules.address();
        addressField2 = ValidationRules.addressLine2();
        cityField = ValidationRules.address();
        ArrayList zipRules = new ArrayList<>();
        // Zip, and shipping zip below, are built as required plus the zip-format rule.
        zipRules.add(ValidationRules.required());
        zipRules.add(ValidationRules.zip());
        zipField = new ValidatedField<String>(zipRules, null);
        shippingAddressField = ValidationRules.address();
        shippingAddressField2 = ValidationRules.addressLine2();
        shippingCityField = ValidationRules.address();
        ArrayList shippingZipRules = new ArrayList<>();
        shippingZipRules.add(ValidationRules.required());
        shippingZipRules.add(ValidationRules.zip());
        shippingZipField = new ValidatedField<String>(shippingZipRules, null);
    }

    public final int billingAddressError() {
        // Only the first address line must be non-blank, but both lines are checked for allowed
        // symbols.
        if (!addressField.rule("NOT_BLANK").get()) {
            return R.string.dependent_editor_error_address_required;
        }
        if (!addressField.rule("ALLOWED_SYMBOLS_TAG").get() ||
                !addressField2.rule("ALLOWED_SYMBOLS_TAG").get()) {
            return R.string.dependent_editor_error_address_invalid_digits;
        }
        return R.string.empty;
    }

    public final int shippingAddressError() {
        // The blank check applies only when shipping differs from billing. With the flag off, a
        // blank shipping line passes, yet a bad symbol in either shipping line still returns the
        // invalid-digits message.
        if (shippingAddressDiffers && !shippingAddressField.rule("NOT_BLANK").get()) {
            return R.string.dependent_editor_error_shipping_address_required;
        }
        if (!shippingAddressField.rule("ALLOWED_SYMBOLS_TAG").get() ||
                !shippingAddressField2.rule("ALLOWED_SYMBOLS_TAG").get()) {
            return R.string.dependent_editor_error_shipping_invalid_digits;
        }
        return R.string.empty;
    }

    public final int zipError() {
        if (!zipField.rule("NOT_BLANK").get()) {
            return R.string.dependent_editor_error_zip_empty;
        }
        // Reached only for non-blank input, so an empty zip reports "empty" and never the
        // 5-character message.
        if (!zipField.rule("ZIP").get()) {
            return R.string.dependent_editor_error_zip_5_char;
        }
        return R.string.empty;
    }

    /**
     * Error text resource for the e-mail field, recomputed whenever the e-mail value changes.
     */
    public final class EmailErrorValue extends ObservableField<Integer> {

        public EmailErrorValue(Observable... dependencies) {
            super(dependencies);
        }

        @Override
        public final Integer get() {
            // The required check comes first, so a blank address shows "required" rather than
            // "invalid"; a non-blank value that fails "EMAIL" shows "invalid".
            return !emailField.rule("NOT_BLANK").get() ? R.string.edit_profile_validation_email_required
                    : !emailField.rule("EMAIL").get() ? R.string.edit_profile_validation_email_invalid : R.string.empty;
        }
    }
}
