package app.core

object MenuActions {
    /** Hands a chosen menu entry to [listener]. */
    @JvmStatic
    fun onItemSelected(itemId: Int, title: String, listener: ((Int, String) -> Unit)?) {
        listener?.invoke(itemId, title)
    }
}
