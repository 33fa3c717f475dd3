package com.garvemex.fismobile.fragment.transactions

import account.preferences.AccountPageFragment
import accountactivity.AccountActivityAdapter
import accountactivity.AccountActivityRow
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The account's activity, under a header per date. */
class TransactionsFragment : AccountPageFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AccountActivityAdapter(requireContext())
        loadRows({ repository.activity(account) }) { activity ->
            adapter.items = activity.groupBy { it.date }.flatMap { (date, items) ->
                listOf(AccountActivityRow(null, date, android.R.style.TextAppearance_Medium)) + items.map { AccountActivityRow(it) }
            }
            listOf(RecyclerView(requireContext()).also {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = adapter
            })
        }
    }
}
