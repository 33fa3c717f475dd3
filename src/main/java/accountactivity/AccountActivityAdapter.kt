/*
 * A RecyclerView adapter that shows a flat list of rows, each either a section heading or an
 * account activity entry. A row with a null item is a heading, and any other row is an entry.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all use that same test, so the holder
 * type always matches the row. Entry rows show the item through data binding, show the formatted
 * balance due, and send taps to onItemClick.
 */
package accountactivity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.accountactivity.AccountActivityItem
import databinding.AccountActivityItemBinding
import app.core.CurrencyFormats

class AccountActivityAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var onItemClick: ((AccountActivityItem) -> Unit)? = null

    @JvmField
    var header: AccountActivityHeader? = null

    @JvmField
    var onHeaderItemClick: ((AccountActivityHeader, AccountActivityItem) -> Unit)? = null

    var allItems: List<AccountActivityItem> = emptyList()
    /**
     * Assigning a new list does not notify the RecyclerView, so the caller must call a notify
     * method after changing it.
     */
    var items: List<AccountActivityRow> = emptyList()

    /**
     * Type 0 (heading) is chosen only when the row has no item. onCreateViewHolder inflates the
     * section layout for 0 and the item binding for anything else.
     */
    override fun getItemViewType(position: Int) =
        if (items[position].item == null) 0 else 1

    override fun getItemCount(): Int =
        items.size

    private inner class ItemViewHolder(
        val binding: AccountActivityItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private inner class SectionViewHolder(
        val textView: TextView
    ) : RecyclerView.ViewHolder(textView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) {
            val view = inflater.inflate(R.layout.view_account_activity_section, parent, false) as TextView
            SectionViewHolder(view)
        } else {
            val binding = AccountActivityItemBinding.inflate(inflater, parent, false)
            ItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = items[position]
        if (holder is SectionViewHolder) {
            holder.textView.text = section.text
            // The row's style is applied as a text appearance on every bind, because recycled
            // heading views keep the previous row's style otherwise.
            TextViewCompat.setTextAppearance(holder.textView, section.style)
            return
        }

        section.item?.let {
            (holder as ItemViewHolder).binding.run {
                item = it
                // The balance view is nullable on the binding, so the formatted amount is set only
                // when that view exists.
                balance?.text = CurrencyFormats.formatCurrency(it.amounts.balanceDue)
                // Applies the bound item right away, so a recycled row never shows the previous
                // item's values on its first frame.
                executePendingBindings()

                checkbox.isVisible = false
                // The listener reads the row captured at bind time, so a tap reports the item that
                // was bound to this holder.
                root.setOnClickListener { section.item?.let { clicked -> onItemClick?.invoke(clicked) } }
            }
        }
    }
}
