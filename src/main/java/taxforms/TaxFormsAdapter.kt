/*
 * Shows each tax form as one text row, its tax year and form name joined by a space: year 2021 and
 * name W give "2021 W". A click hands the row's position and this adapter to
 * AccountMenuClickListener.
 */
package taxforms

import account.preferences.AccountMenuClickListener
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.api.model.TaxFormInfoData
import statements.rowHolder

/** The account's tax forms by year and name; a tapped one (AccountMenuClickListener kind 4) goes to [listener]. */
class TaxFormsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var forms: List<TaxFormInfoData.TaxFormInfo?>? = null
    @JvmField var listener: Listener? = null

    interface Listener {
        fun onTaxFormSelected(key: Int)
    }

    override fun getItemCount() = forms?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = rowHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = forms?.get(position)?.let { "${it.taxYear} ${it.formName}" }
        holder.itemView.setOnClickListener(AccountMenuClickListener(position, 4, this))
    }
}
