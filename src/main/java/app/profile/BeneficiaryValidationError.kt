/*
 * Lists the add-beneficiary form's failed checks, each paired with the string resource shown for
 * it.
 */
package app.profile

import com.garvemex.fismobile.R

/** A check of the add-beneficiary form that failed, in the order the checks run, with its text. */
enum class BeneficiaryValidationError(val message: Int) {
    /**
     * Entries follow the order in which the checks run, so moving one shifts the ordinals of those
     * after it.
     */
    FIRST_NAME_EMPTY(R.string.beneficiary_error_first_name_required),
    FIRST_NAME_INVALID_DIGITS(R.string.beneficiary_error_first_name_invalid_digits),
    RELATIONSHIP_EMPTY(R.string.beneficiary_error_relationship_required),
    SSN_EMPTY(R.string.beneficiary_error_ssn_required),
    SSN_INVALID(R.string.beneficiary_error_ssn_invalid),
    BIRTH_DATE_EMPTY(R.string.beneficiary_error_birth_date_required),
    /**
     * The address entries reuse the dependent editor's texts, so editing those strings changes
     * both forms.
     */
    ADDRESS_EMPTY(R.string.dependent_editor_error_address_required),
    ADDRESS_INVALID_DIGITS(R.string.dependent_editor_error_address_invalid_digits),
    CITY_EMPTY(R.string.dependent_editor_error_city_required),
    CITY_INVALID_DIGITS(R.string.dependent_editor_error_city_invalid_digits),
    STATE_EMPTY(R.string.dependent_editor_error_state_required),
    ZIP_EMPTY(R.string.dependent_editor_error_zip_empty),
    /**
     * ZIP_INVALID shows the five-character text, while ZIP_EMPTY covers a blank zip.
     */
    ZIP_INVALID(R.string.dependent_editor_error_zip_5_char),
}
