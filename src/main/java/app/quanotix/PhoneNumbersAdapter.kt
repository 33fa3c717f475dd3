/*
 * Shows phone numbers as plain TextView rows; a click on a row passes that row's number to the
 * callback.
 */
package app.quanotix

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.preferences.ItemClickListener

/** A location's phone numbers; a click on one hands it to [onPhoneClicked]. */
class PhoneNumbersAdapter(private val onPhoneClicked: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so the rows redraw only when the caller
     * signals the change.
     */
    var phones: List<String> = emptyList()

    override fun getItemCount() = phones.size

    /**
     * Rows are built in code with 8 px of vertical padding, so every view type gets the same kind
     * of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 8, 0, 8) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).run {
            text = phones[position]
            // The listener is set again on each bind, so a recycled row reports its current
            // number.
            setOnClickListener(ItemClickListener(phones[position], onPhoneClicked))
        }
    }
}
