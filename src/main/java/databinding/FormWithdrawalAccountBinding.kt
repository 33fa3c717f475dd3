/*
 * Binding for the withdrawal account form. The nested section classes look their fields up inside
 * their own section roots, which are found by id first. The form state comes in through
 * setFormState and the model through its property; each assignment schedules a rebind, and
 * executeBindings wires the account type spinner to the form and the submit button to the model.
 * The name, account and routing number fields are only looked up here.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.profile.AccountType
import viewmodel.AccountPreferencesViewModel
import widgets.TitledLayout
import widgets.ValueSpinner

/** Binding of form_withdrawal_account: the account type goes to the form, submit to [viewModel]. */
class FormWithdrawalAccountBinding(root: View) : ViewDataBinding(null, root, 0) {
    class AccountTypeSection(root: View) {
        @JvmField val accountTypeField: ValueSpinner<AccountType> = root.requireViewById(R.id.account_type_field)
    }

    class AccountNumbers(root: View) {
        @JvmField val nameField: EditText = root.requireViewById(R.id.name_field)
        @JvmField val accountNumberField: EditText = root.requireViewById(R.id.account_number_field)
        @JvmField val routingNumberField: EditText = root.requireViewById(R.id.routing_number_field)
        @JvmField val confirmAccountNumberField: EditText = root.requireViewById(R.id.confirm_account_number_field)
        @JvmField val confirmRoutingNumberField: EditText = root.requireViewById(R.id.confirm_routing_number_field)
    }

    /**
     * The section roots are found in the whole layout; each section then searches only its own
     * root.
     */
    @JvmField val accountTypeSection = AccountTypeSection(root.requireViewById(R.id.account_type_section))
    @JvmField val accountNumbers = AccountNumbers(root.requireViewById(R.id.account_numbers))
    @JvmField val titledLayout: TitledLayout = root.requireViewById(R.id.titled_layout)
    @JvmField val skipButton: View = root.requireViewById(R.id.skip_button)
    @JvmField val submitButton: TextView = root.requireViewById(R.id.submit_button)
    /**
     * Settable only through setFormState, which takes no null, so once set it can be replaced but
     * not cleared.
     */
    private var formState: AccountPreferencesViewModel.WithdrawalForm? = null
    var viewModel: AccountPreferencesViewModel? = null
        set(value) {
            field = value
            requestRebind()
        }

    fun setFormState(formState: AccountPreferencesViewModel.WithdrawalForm) {
        this.formState = formState
        requestRebind()
    }

    override fun executeBindings() {
        val form = formState
        // Captures the form current at this rebind; before any form is set, a selection is
        // dropped.
        accountTypeSection.accountTypeField.onValueSelected = { form?.accountType?.set(it) }
        // The model is read when the button is clicked, and submit gets the root view's context;
        // with no model the click does nothing.
        submitButton.setOnClickListener { viewModel?.submit(root.context) }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FormWithdrawalAccountBinding =
            DataBindingUtil.inflate(inflater, R.layout.form_withdrawal_account, parent, attach)
    }
}
