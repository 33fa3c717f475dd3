/*
 * Turns the address form into a map of field errors to show and a map of profile fields to save.
 * The errors function validates every field, then reads each field's rules. The changes function
 * maps field values onto server keys and turns state indexes into codes. Both include shipping
 * only when shippingAddressDiffers is true.
 */
package app.profile

import com.garvemex.fismobile.R
import util.ValidatedField

/** Checks every field and gives the error text of each field that fails; the shipping address only when it differs. */
fun AddressFormState.errors(): Map<FormErrorField, Int> {
    // All eleven fields are validated before any rule is read, the shipping ones included.
    listOf(emailField, phoneField, mobileField, addressField, addressField2, cityField, zipField, shippingAddressField,
        shippingAddressField2, shippingCityField, shippingZipField).forEach { it.validate() }
    val billing = mapOf(
        FormErrorField.EMAIL_ERROR to emailError.get(),
        FormErrorField.PHONE_ERROR to phoneError(phoneField),
        FormErrorField.MOB_PHONE_ERROR to phoneError(mobileField),
        FormErrorField.ADDRESS_ERROR to billingAddressError(),
        FormErrorField.CITY_ERROR to cityError(cityField, R.string.dependent_editor_error_city_required, R.string.dependent_editor_error_city_invalid_digits),
        FormErrorField.STATE_ERROR to if (billingStateCode > 0) R.string.empty else R.string.dependent_editor_error_state_required,
        FormErrorField.ZIP_ERROR to zipError(),
    )
    // When shipping matches billing, shipping fields are validated, but none of their errors is
    // reported.
    val shipping = if (!shippingAddressDiffers) emptyMap() else mapOf(
        FormErrorField.SHIPPING_ADDRESS_ERROR to shippingAddressError(),
        FormErrorField.SHIPPING_CITY_ERROR to cityError(shippingCityField, R.string.dependent_editor_error_shipping_city_required,
            R.string.dependent_editor_error_shipping_city_invalid_digits),
        FormErrorField.SHIPPING_STATE_ERROR to if (shippingStateCode > 0) R.string.empty else R.string.dependent_editor_error_shipping_state_required,
        FormErrorField.SHIPPING_ZIP_ERROR to when {
            // Blank is checked before format, so an empty zip gets the required text rather than
            // the five-character one.
            !shippingZipField.rule("NOT_BLANK").get() -> R.string.dependent_editor_error_shipping_zip_empty
            !shippingZipField.rule("ZIP").get() -> R.string.dependent_editor_error_shipping_zip_5_char
            else -> R.string.empty
        },
    )
    // R.string.empty marks a field that passes, and filtering it out means an empty map is a valid
    // form.
    return (billing + shipping).filterValues { it != R.string.empty }
}

/** A phone number may be left out, but one given must be whole. */
private fun phoneError(field: ValidatedField<String>) =
    if (field.value.get().isNullOrBlank() || field.rule("PHONE").get()) R.string.empty else R.string.dependent_editor_error_phone

/**
 * For example, a blank city gets the required text even if ALLOWED_SYMBOLS_TAG also fails.
 */
private fun cityError(field: ValidatedField<String>, required: Int, invalid: Int) = when {
    !field.rule("NOT_BLANK").get() -> required
    !field.rule("ALLOWED_SYMBOLS_TAG").get() -> invalid
    else -> R.string.empty
}

/** The profile fields as the form holds them, the states by code; the shipping ones only when they differ. */
fun AddressFormState.changes(states: Array<String>): Map<String, Any?> {
    // The code is the text before '|', so an entry such as "CA|California" gives "CA".
    fun code(index: Int) = states[index].substringBefore('|')
    // This is built every time, so shippingStateCode must index into states even when shipping
    // matches.
    val shipping = listOf("shippingAddressLine1", "shippingAddressLine2", "shippingAddressCity", "shippingAddressZip")
        .zip(listOf(shippingAddressField, shippingAddressField2, shippingCityField, shippingZipField).map { it.value.get() }) +
        ("shippingAddressState" to code(shippingStateCode))
    return listOf("email", "phone", "mobileNumber", "addressLine1", "addressLine2", "city", "zip")
        .zip(listOf(emailField, phoneField, mobileField, addressField, addressField2, cityField, zipField).map { it.value.get() })
        .toMap() + mapOf("state" to code(billingStateCode), "isShippingAddressSameAsBilling" to !shippingAddressDiffers) +
        if (shippingAddressDiffers) shipping else emptyList()
}
