package widgets

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of plain text rows: each row shows [text] of its item and is tagged with it; a click hands both to [onClick]. */
open class TextRowsAdapter<T>(private val text: (T) -> CharSequence, private val onClick: (T, View) -> Unit = { _, _ -> }) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = emptyList<T>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /** The click listener of [item]'s row. */
    protected open fun listener(item: T) = View.OnClickListener { onClick(item, it) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 16, 0, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).run {
            tag = item
            text = this@TextRowsAdapter.text(item)
            setOnClickListener(listener(item))
        }
    }
}
