package analytics

/** The text of a logged search. */
data class SearchEventParams(val query: String)
