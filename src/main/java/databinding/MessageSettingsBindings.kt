/*
 * Hand-written bindings for the two mobile-number settings screens. Each finds its views by id
 * when it is built, and a missing id throws at once. On the add screen, assigning viewModel binds
 * the number text and the submit click, and registers the PHONE rule as observed field 0.
 * executeBindings then shows or clears the field's error from that rule. The edit screen only
 * exposes its views and binds nothing.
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
import viewmodel.AddMobileNumberViewModel
import util.bindText

/** Binding of fragment_message_settings_add_mobile_number: the number field and its error, the submit button. */
class FragmentMessageSettingsAddMobileNumberBinding(root: View) : ViewDataBinding(null, root, 1) {
    @JvmField val phoneInput: EditText = root.requireViewById(R.id.phone_input)
    @JvmField val termsAndConditionsLink: TextView = root.requireViewById(R.id.terms_and_conditions_link)
    @JvmField val privacyPolicyLink: TextView = root.requireViewById(R.id.privacy_policy_link)
    private val submitButton: View = root.requireViewById(R.id.submit_button)

    /**
     * Assigning null skips the text and click wiring, so the earlier listener stays, but it still
     * drops the rule registration and requests a rebind.
     */
    var viewModel: AddMobileNumberViewModel? = null
        set(value) {
            field = value
            value?.let { vm ->
                phoneInput.bindText(vm.phoneNumber.value)
                submitButton.setOnClickListener { vm.register() }
            }
            // Field id 0 is the single observed field allowed by the 1 passed to the constructor.
            // A null argument unregisters whatever was observed there.
            updateRegistration(0, value?.phoneNumber?.rule("PHONE"))
            requestRebind()
        }

    override fun executeBindings() {
        // The number counts as valid unless the rule reports false. For example, with no view
        // model the chain gives null, null != false is true, and the error is cleared.
        val valid = viewModel?.phoneNumber?.rule("PHONE")?.get() != false
        phoneInput.error = if (valid) null else phoneInput.context.getString(R.string.message_settings_phone_invalid)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentMessageSettingsAddMobileNumberBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_message_settings_add_mobile_number, parent, attach)
    }
}

/** Binding of fragment_message_settings_edit_mobile_number. */
class FragmentMessageSettingsEditMobileNumberBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val phoneNumber: TextView = root.requireViewById(R.id.phone_number)
    @JvmField val status: TextView = root.requireViewById(R.id.status)
    @JvmField val editButton: View = root.requireViewById(R.id.edit_button)

    override fun executeBindings() {
    }
}
