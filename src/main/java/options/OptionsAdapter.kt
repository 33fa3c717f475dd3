package options

import account.preferences.DispatchClickListener
import widgets.TextRowsAdapter

/** (label, value) options; a tapped row's value goes to [onOptionSelected]. */
class OptionsAdapter(@JvmField val onOptionSelected: (String) -> Unit) : TextRowsAdapter<Pair<String, String>>({ it.first }) {
    override fun listener(item: Pair<String, String>) = DispatchClickListener(5, this, item)
}
