/*
 * Looks up the insurance confirmation's carrier, plan and save button in an already inflated view;
 * nothing is bound on rebind.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R

/** Binding of confirm_insurance_provider. */
class ConfirmInsuranceProviderBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Field names drop the confirm_ prefix of the ids; saveButton is the view with id
     * confirm_insurance_button.
     */
    @JvmField val carrier: TextView = root.requireViewById(R.id.confirm_carrier)
    @JvmField val plan: TextView = root.requireViewById(R.id.confirm_plan)
    @JvmField val saveButton: Button = root.requireViewById(R.id.confirm_insurance_button)

    override fun executeBindings() = Unit

    companion object {
        @JvmStatic
        fun bind(view: View): ConfirmInsuranceProviderBinding = DataBindingUtil.bind(view)
    }
}
