/*
 * Fills the profile edit form's observable state from a loaded profile user. The view model owns
 * one AddressFormState. populateForm copies each profile value into the matching ValidatedField,
 * putting an empty string in place of a null. It also turns the billing and shipping state names
 * into indexes into the caller's stateNames array. The reimbursement method, the shipping flag and
 * the state indexes are plain fields, so each is followed by notifyPropertyChanged. The
 * demographic-update feature flag is read again on every populateForm call.
 */
package app.profile;

import util.MutableLiveValue;

import app.provider.EmployeeProvider;

import common.StateUtils;

import feature.FeatureFlag;

import participant.ParticipantService;

import viewmodel.BaseAndroidViewModel;
import viewmodel.RequestState;

import android.app.Application;

import com.garvemex.fismobile.repository.model.profile.ProfileUser;
import com.garvemex.fismobile.repository.model.reimbursement.ReimbursementMethod;

import java.util.Collection;
import java.util.Locale;

public final class AccountFormViewModel extends BaseAndroidViewModel {
    public final EmployeeProvider accountService;
    public final ParticipantService participantService;

    public final AddressFormState formState = new AddressFormState();
    public final MutableLiveValue<Collection<FormErrorField>> statusEvents = new MutableLiveValue<>();
    public final RequestState<ProfileUser> profileUser;
    /**
     * Starts true and is replaced by the UpdateDemoInfo feature flag each time populateForm runs.
     */
    public boolean isDemoUpdateEnabled = true;

    public final androidx.databinding.ObservableArrayList<FormErrorField> validationErrors = new androidx.databinding.ObservableArrayList<>();

    public AccountFormViewModel(Application application, EmployeeProvider employeeService, ParticipantService participantService) {
        super(application);
        accountService = employeeService;
        this.participantService = participantService;
        profileUser = newRequestState();
    }

    /**
     * Populates all form fields from the given profile; state names resolve the selected state indexes.
     */
    public final void populateForm(ProfileUser user, String[] stateNames) {
        isDemoUpdateEnabled = participantService.isFeatureEnabled(FeatureFlag.UpdateDemoInfo);
        ReimbursementMethod method = user != null ? user.getReimbursementMethod() : null;
        // A null user or a user with no method both fall back to UNSPECIFIED, so the form never
        // holds a null method.
        formState.reimbursementMethod = method != null ? method : ReimbursementMethod.UNSPECIFIED;
        // reimbursementMethod is a plain field on a BaseObservable, so bound views only refresh
        // when this id is notified; the id must be the one they bind to.
        formState.notifyPropertyChanged(59);
        // Contact and billing
        formState.shippingAddressDiffers = user != null && !user.isShippingAddressSameAsBilling();
        // The flag set just above is false for a null user, meaning shipping is treated as the
        // billing address; otherwise it is the negation of the profile's same-as-billing setting.
        formState.notifyPropertyChanged(63);
        String email = user != null ? user.getEmail() : null;
        // Each text field gets "" rather than null, so a null user clears every field of the form.
        formState.emailField.value.set(email != null ? email : "");
        String phone = user != null ? user.getPhone() : null;
        formState.phoneField.value.set(phone != null ? phone : "");
        String mobileNumber = user != null ? user.getMobileNumber() : null;
        formState.mobileField.value.set(mobileNumber != null ? mobileNumber : "");
        String addressLine1 = user != null ? user.getAddressLine1() : null;
        formState.addressField.value.set(addressLine1 != null ? addressLine1 : "");
        String addressLine2 = user != null ? user.getAddressLine2() : null;
        formState.addressField2.value.set(addressLine2 != null ? addressLine2 : "");
        String city = user != null ? user.getCity() : null;
        formState.cityField.value.set(city != null ? city : "");
        String billingState = user != null ? user.getState() : null;
        // Locale.ROOT keeps upper-casing independent of the device language, so "ny" always
        // becomes "NY" before the lookup.
        if (billingState != null) billingState = billingState.toUpperCase(Locale.ROOT);
        // A profile with no state passes an empty string; whatever index comes back from
        // stateNames is stored as billingStateCode.
        formState.billingStateCode = StateUtils.findStateIndex(billingState != null ? billingState : "", stateNames);
        formState.notifyPropertyChanged(68);
        String zip = user != null ? user.getZip() : null;
        formState.zipField.value.set(zip != null ? zip : "");

        // Shipping
        String shippingAddressLine1 = user != null ? user.getShippingAddressLine1() : null;
        // Shipping fields are filled even when shippingAddressDiffers is false, so the form
        // already holds them if the user turns the flag on.
        formState.shippingAddressField.value.set(shippingAddressLine1 != null ? shippingAddressLine1 : "");
        String shippingAddressLine2 = user != null ? user.getShippingAddressLine2() : null;
        formState.shippingAddressField2.value.set(shippingAddressLine2 != null ? shippingAddressLine2 : "");
        String shippingCity = user != null ? user.getShippingAddressCity() : null;
        formState.shippingCityField.value.set(shippingCity != null ? shippingCity : "");
        String shippingState = user != null ? user.getShippingAddressState() : null;
        if (shippingState != null) shippingState = shippingState.toUpperCase(Locale.ROOT);
        // Same upper-casing and lookup as the billing state, with the result stored separately as
        // shippingStateCode.
        formState.shippingStateCode = StateUtils.findStateIndex(shippingState != null ? shippingState : "", stateNames);
        formState.notifyPropertyChanged(65);
        String shippingZip = user != null ? user.getShippingAddressZip() : null;
        formState.shippingZipField.value.set(shippingZip != null ? shippingZip : "");
    }
}
