/*
 * Rows are plain one-line text rows from rowHolder. Each bound row hands its position and this
 * adapter to AccountMenuClickListener, which can reach listener through the adapter.
 */
package statements

import account.preferences.AccountMenuClickListener
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.api.model.StatementsInfoData

/** The account's statements by date; a tapped one (AccountMenuClickListener kind 3) goes to [listener]. */
class StatementsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * After setting the list, the caller must notify the adapter, because nothing here calls
     * notifyDataSetChanged.
     */
    @JvmField var statements: List<StatementsInfoData.ReAssociatedStatementsInfo?>? = null
    @JvmField var listener: Listener? = null

    interface Listener {
        fun onStatementSelected(histKey: Int, options: Int)
    }

    /**
     * A null list shows no rows, and a null entry shows an empty row.
     */
    override fun getItemCount() = statements?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = rowHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = statements?.get(position)?.statementDate
        holder.itemView.setOnClickListener(AccountMenuClickListener(position, 3, this))
    }
}
