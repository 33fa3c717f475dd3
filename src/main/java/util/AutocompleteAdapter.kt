/*
 * A RecyclerView adapter for autocomplete suggestions, taken from allItems and narrowed by an
 * Android Filter. getFilter always returns the same filter. performFiltering builds the matching
 * list off the main thread, and publishResults swaps it into filteredItems and refreshes the list.
 * Tapping a row passes its text to onItemSelected.
 */
package util

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R

class AutocompleteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private val filter = AutocompleteFilter(this)
    var allItems: List<String> = emptyList()

    var onItemSelected: ((String) -> Unit)? = null

    /**
     * This is the empty list allItems holds at construction, so nothing is shown until a filter
     * pass runs, even after allItems is set.
     */
    private var filteredItems = allItems

    override fun getItemCount() = filteredItems.size

    override fun getFilter(): Filter = filter

    private inner class AutocompleteViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AutocompleteViewHolder
        val item = filteredItems[position]
        // The callback is captured at bind time, so assigning onItemSelected later affects only
        // rows bound after that.
        val callback = onItemSelected

        viewHolder.textView.run {
            text = item
            setOnClickListener { callback?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AutocompleteViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_autocomplete_item, parent, false) as TextView
        )
    }

    private class AutocompleteFilter(private val adapter: AutocompleteAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val query = constraint.toString()

            // An empty query keeps every item, and the ordering below still applies.
            val filteredPayees = if (query.isEmpty()) {
                adapter.allItems
            } else {
                adapter.allItems.filter {
                    it.contains(query, ignoreCase = true)
                }
            }

            // Prefix matches come first, then other substring matches, each group sorted and
            // without duplicates. Sorting is case-sensitive. For example, with items banana, Anna,
            // annex and cabin and the query "an", similar is Anna and annex, different is banana,
            // and the result is Anna, annex, banana.
            val similar = filteredPayees
                .toSortedSet()
                .filter { it.startsWith(query, ignoreCase = true) }
                .toSet()

            val different = filteredPayees.minus(similar).toSortedSet()

            return FilterResults().apply {
                // The union keeps insertion order, so the prefix group stays ahead of the rest.
                values = (similar union different).toList()
            }
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults?) {
            // Missing results or a value of another type give an empty list, which clears the
            // suggestions.
            val values = results?.values as? List<String> ?: emptyList()
            updateItems(values)
        }

        private fun updateItems(list: List<String>) {
            adapter.run {
                filteredItems = list
                notifyDataSetChanged()
            }
        }
    }
}
