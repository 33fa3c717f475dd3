package listing

import account.preferences.DispatchClickListener
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import widgets.TextRowsAdapter

data class AdapterItem(val title: String)

data class RowItem(val title: String)

/** Rows of [AdapterItem]s; a tapped row's item becomes [selected] and goes to [onSelected]. */
class ItemsAdapter(private val onSelected: (AdapterItem) -> Unit) : TextRowsAdapter<AdapterItem>({ it.title }) {
    var selected: AdapterItem? = null

    override fun listener(item: AdapterItem) = DispatchClickListener(12, this, item)

    fun onItemSelected(item: AdapterItem) {
        selected = item
        onSelected(item)
    }

    companion object {
        const val INIT_MARKER = 0
    }
}

/** A row showing a [RowItem]; a tap hands the item to the row's callback. */
class ItemViewHolder(private val view: TextView) : RecyclerView.ViewHolder(view) {
    fun bind(item: RowItem, onClick: (RowItem) -> Unit) {
        view.text = item.title
        view.setOnClickListener(DispatchClickListener(13, onClick, item))
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
