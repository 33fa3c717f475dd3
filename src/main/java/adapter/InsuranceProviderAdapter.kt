/*
 * Shows one list at a time, either the carrier names or one carrier's plans. setCarriers and
 * setPlans both replace every row with name and click pairs and redraw the whole list.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.repository.model.quanotix.InsuranceCarrier

/** The carrier names, or the chosen carrier's plans by name; a row hands its carrier name or its plan on. */
class InsuranceProviderAdapter(private val onCarrier: (String) -> Unit, private val onPlan: (InsuranceCarrier) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each row pairs its text with the callback its click runs, so binding does not need to know
     * which list is shown.
     */
    private var rows = emptyList<Pair<String, () -> Unit>>()

    /**
     * Carrier rows follow the map's key order, and a click passes only the carrier's name on.
     */
    fun setCarriers(carriers: Map<String, List<InsuranceCarrier>>) = show(carriers.keys.map { it to { onCarrier(it) } })

    fun setPlans(plans: Map<String, InsuranceCarrier>) = show(plans.map { (name, plan) -> name to { onPlan(plan) } })

    private fun show(list: List<Pair<String, () -> Unit>>) {
        rows = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * Every row is a bare, padded TextView, and the holder keeps no fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 24, 0, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (name, click) = rows[position]
        (holder.itemView as TextView).text = name
        // Set again on every bind, because a recycled view still holds the previous row's
        // listener.
        holder.itemView.setOnClickListener { click() }
    }
}
