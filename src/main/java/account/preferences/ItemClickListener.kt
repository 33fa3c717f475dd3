package account.preferences

import android.view.View

/** Hands [item] to [callback] on a click; a null item ignores the click. */
class ItemClickListener<T>(private val item: T?, private val callback: (T) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        item?.let(callback)
    }
}
