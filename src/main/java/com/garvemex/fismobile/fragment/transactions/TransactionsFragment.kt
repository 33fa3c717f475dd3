/*
 * Lists the account's activity, filtered by the pager's query and laid out with a date header
 * before each day's entries. View creation attaches a linear list and the adapter, wires the
 * search button to a click dispatcher and runs refresh. refresh loads the rows through the base
 * class's loadRows and rebuilds the adapter rows.
 */
package com.garvemex.fismobile.fragment.transactions

import account.preferences.AccountPageFragment
import accountactivity.AccountActivityAdapter
import accountactivity.AccountActivityRow
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.dependents.DependentClickDispatcher
import com.garvemex.fismobile.R
import databinding.TransactionsBinding
import transactions.TransactionsPager

/** The account's activity, under a header per date; the search keeps the entries whose description holds the query. */
class TransactionsFragment : AccountPageFragment(R.layout.transactions) {
    @JvmField var binding: TransactionsBinding? = null
    var pager: TransactionsPager? = TransactionsPager()
    private val adapter by lazy { AccountActivityAdapter(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TransactionsBinding(view).apply {
            transactionsList.layoutManager = LinearLayoutManager(context)
            transactionsList.adapter = adapter
            searchButton.setOnClickListener(DependentClickDispatcher(11, this@TransactionsFragment))
        }
        refresh()
    }

    /** Loads the activity again for the pager's query. */
    fun refresh() = loadRows({ repository.activity(account) }) { activity ->
        adapter.items = activity.filter { it.description.contains(pager?.query.orEmpty(), true) }.groupBy { it.date }
            .flatMap { (date, items) -> listOf(AccountActivityRow(null, date, android.R.style.TextAppearance_Medium)) + items.map { AccountActivityRow(it) } }
        // The rows above keep the entries whose description contains the query, ignoring case; a
        // null pager or query matches every entry. They are grouped by date in first-seen order,
        // each group led by a header row, so three entries on two dates give five rows.
        adapter.notifyDataSetChanged()
        emptyList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
