/*
 * Binds one vendor condition as a checkbox row. Assigning condition requests a rebind, and
 * executeBindings puts the condition's name on the checkbox. Assigning viewModel stores it without
 * requesting a rebind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.condition.VendorCondition
import conditions.VendorConditionsViewModel

/** Binding of view_condition_item, a condition's checkbox row. */
class ViewConditionItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val checkBox: CheckBox = root.requireViewById(R.id.check_box)
    var condition: VendorCondition? = null
        set(value) { field = value; requestRebind() }
    var viewModel: VendorConditionsViewModel? = null

    override fun executeBindings() {
        // Only the label is bound; the checked state is left to whoever handles the checkbox. A
        // null condition clears the text.
        checkBox.text = condition?.name
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ViewConditionItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_condition_item, parent, attach)
    }
}
