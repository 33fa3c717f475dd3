/*
 * Holds the transactions screen's search field, search button and list, looked up by id at
 * construction. Nothing is bound from data, so callers wire the search and the list's adapter
 * themselves.
 */
package databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R

class TransactionsBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val searchInput: EditText = root.requireViewById(R.id.search_input)
    @JvmField val searchButton: View = root.requireViewById(R.id.search_button)
    @JvmField val transactionsList: RecyclerView = root.requireViewById(R.id.transactions_list)
    override fun executeBindings() {}
}
