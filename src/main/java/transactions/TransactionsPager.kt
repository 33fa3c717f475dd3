package transactions

/** The transactions list's paging: the search query its loads keep. */
class TransactionsPager {
    var query = ""

    fun update(change: () -> Unit) = change()
}

/** Sets [query] as the pager's search. */
class SearchQueryUpdate(private val pager: TransactionsPager, private val query: String) : () -> Unit {
    override fun invoke() {
        pager.query = query
    }
}
