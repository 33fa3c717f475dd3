package app.profile.dependents

import accounts.AccountRules
import analytics.AnalyticsEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.garvemex.fismobile.fragment.profile.EditDependentFragment
import com.garvemex.fismobile.repository.model.account.Account
import dependents.DependentError
import dependents.DependentError.*
import dependents.ValidateDependent
import util.FragmentExtensions
import util.Selectable
import util.ValidatedField

/** Tells the edit screen's form which accounts are checked now. */
class SelectionChangedCallback(private val fragment: EditDependentFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.form.accounts = fragment.accountAdapter.selectedAccounts.map { (it as Account).flexAccountId }
    }
}

/** An account row's tap: DispatchClickListener kind 9's work until it joins the build. */
class AccountToggleListener(private val account: Selectable<Account>, private val holder: DependentAccountViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (AccountRules.isToggleable(account.value)) holder.binding.checkBox.toggle()
    }
}

/** The edit screen's save: FragmentClickListener's last branch's work (validate, then save) until it joins the build. */
class SaveDependentListener(private val fragment: EditDependentFragment) : View.OnClickListener {
    override fun onClick(view: View) = with(fragment) {
        val model = viewModel
        val form = model.form
        val errors = arrayListOf<DependentError>()
        fun check(field: ValidatedField<String>, empty: DependentError, invalid: DependentError, rule: String) {
            field.validate()
            if (!field.isValid) when {
                !field.rule("NOT_BLANK").get() -> errors += empty
                !field.rule(rule).get() -> errors += invalid
            }
        }
        fun address(line1: ValidatedField<String>, line2: ValidatedField<String>, empty: DependentError, invalid: DependentError) {
            line1.validate()
            line2.validate()
            if (!line1.isValid || !line2.isValid) when {
                !line1.rule("NOT_BLANK").get() -> errors += empty
                !line1.rule("ALLOWED_SYMBOLS_TAG").get() || !line2.rule("ALLOWED_SYMBOLS_TAG").get() -> errors += invalid
            }
        }
        form.phone.validate()
        if (!form.phone.value().isNullOrBlank() && !form.phone.isValid) errors += INVALID_PHONE
        address(form.address1, form.address2, ADDRESS_EMPTY, ADDRESS_INVALID_DIGITS)
        check(form.city, CITY_EMPTY, CITY_INVALID_DIGITS, "ALLOWED_SYMBOLS_TAG")
        if (form.state.isEmpty()) errors += STATE_EMPTY
        check(form.zip, ZIP_EMPTY, ZIP_INVALID, "ZIP")
        if (form.hasShippingAddress) {
            address(form.shippingAddress1, form.shippingAddress2, SHIPPING_ADDRESS_EMPTY, SHIPPING_ADDRESS_INVALID_DIGITS)
            check(form.shippingCity, SHIPPING_CITY_EMPTY, SHIPPING_CITY_INVALID_DIGITS, "ALLOWED_SYMBOLS_TAG")
            if (form.shippingState.isEmpty()) errors += SHIPPING_STATE_EMPTY
            check(form.shippingZip, SHIPPING_ZIP_EMPTY, SHIPPING_ZIP_INVALID, "ZIP")
        }
        model.errorList.apply {
            clear()
            if (errors.isEmpty()) {
                model.launcher.launch(model.viewModelScope, ValidateDependent(model, form, null))
            } else {
                model.errorsEvent.publish(errors)
                addAll(errors)
            }
        }
        FragmentExtensions.baseActivity(this).analytics.logEvent(AnalyticsEvent.EVENT_EDIT_DEPENDENT_ID_SAVE)
    }
}
