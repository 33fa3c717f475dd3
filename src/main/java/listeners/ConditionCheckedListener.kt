package listeners

import android.widget.CompoundButton
import app.funding.ui.VendorConditionViewHolder
import com.garvemex.fismobile.repository.model.condition.VendorCondition

/** A condition row's checkbox: its state goes to the adapter's view model selection. */
class ConditionCheckedListener(private val holder: VendorConditionViewHolder, private val condition: VendorCondition, kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = holder.adapter.viewModel.check(condition, isChecked)
}
