package databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R

/** The views both account preference pages have: back, save and two options. */
abstract class PreferencePageBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val backButton: View = root.requireViewById(R.id.back_button)
    @JvmField val saveButton: View = root.requireViewById(R.id.save_button)
    @JvmField val radioGroup: RadioGroup = root.requireViewById(R.id.radio_group)
    @JvmField val optionOneButton: RadioButton = root.requireViewById(R.id.option_one_button)
    @JvmField val optionTwoButton: RadioButton = root.requireViewById(R.id.option_two_button)

    override fun executeBindings() {
    }
}

/** Binding of fragment_account_preferences_auto_payment. */
class FragmentAccountPreferencesAutoPaymentBinding(root: View) : PreferencePageBinding(root) {
    /** The opt-in choice: option one, the one the claims-crossover flag checks. */
    @JvmField val autoPaymentSwitch: CompoundButton = optionOneButton
}

/** Binding of fragment_account_preferences_auto_reimbursement. */
class FragmentAccountPreferencesAutoReimbursementBinding(root: View) : PreferencePageBinding(root)
