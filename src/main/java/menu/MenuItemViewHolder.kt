package menu

import account.preferences.DispatchClickListener
import android.view.MenuItem
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A menu entry's row; a tap hands the item's id and title to [listener]. */
class MenuItemViewHolder(private val view: TextView, @JvmField val listener: ((Int, String) -> Unit)?) : RecyclerView.ViewHolder(view) {
    fun bind(item: MenuItem) {
        view.text = item.title
        view.setOnClickListener(DispatchClickListener(15, item, this))
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
