/*
 * Bindings for the statement delivery form and its confirmation, both driven by a
 * StatementDeliveryViewModel. Each looks up its views at construction. Assigning viewModel only
 * wires a click listener: upload on the form, done on the confirmation. The view model must
 * therefore be set before the button does anything, and executeBindings moves no data into the
 * views. Both inflate helpers go through DataBindingUtil with their own layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.GridSelectableView
import viewmodel.StatementDeliveryViewModel

/** Binding of statement_delivery: the type grid and the upload button, which sends the view model's choice. */
class StatementDeliveryBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val deliveryGrid: GridSelectableView = root.requireViewById(R.id.delivery_grid)
    @JvmField val submitButton: View = root.requireViewById(R.id.submit_button)
    /**
     * The listener captures the assigned value rather than reading the field, and each assignment
     * replaces it. Assigning null leaves a listener that does nothing.
     */
    var viewModel: StatementDeliveryViewModel? = null
        set(value) {
            field = value
            submitButton.setOnClickListener { value?.upload() }
        }

    override fun executeBindings() = Unit

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): StatementDeliveryBinding =
            DataBindingUtil.inflate(inflater, R.layout.statement_delivery, parent, attach)
    }
}

/** Binding of statement_delivery_confirmation: the message and the done button, which ends the flow. */
class StatementDeliveryConfirmationBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val messageView: TextView = root.requireViewById(R.id.message_view)
    @JvmField val doneButton: View = root.requireViewById(R.id.done_button)
    /**
     * Wired the same way as the form's button: the latest assigned view model gets done(), and
     * null makes the button a no-op.
     */
    var viewModel: StatementDeliveryViewModel? = null
        set(value) {
            field = value
            doneButton.setOnClickListener { value?.done() }
        }

    override fun executeBindings() = Unit

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): StatementDeliveryConfirmationBinding =
            DataBindingUtil.inflate(inflater, R.layout.statement_delivery_confirmation, parent, attach)
    }
}
