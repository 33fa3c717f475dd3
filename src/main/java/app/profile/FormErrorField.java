/*
 * Names each contact, billing and shipping form field that can carry a validation error.
 */
package app.profile;

public enum FormErrorField {
    // contact
    EMAIL_ERROR,
    PHONE_ERROR,
    MOB_PHONE_ERROR,
    // Billing address
    ADDRESS_ERROR,
    CITY_ERROR,
    STATE_ERROR,
    ZIP_ERROR,
    // Shipping address
    SHIPPING_ADDRESS_ERROR,
    SHIPPING_CITY_ERROR,
    SHIPPING_STATE_ERROR,
    SHIPPING_ZIP_ERROR,
}
