/*
 * Shows the values as text rows inside an AlertDialog. Each row's click goes to a
 * DispatchClickListener that gets the adapter and the row's value, and the adapter exposes the
 * dialog's own selectedValue LiveData.
 */
package selection

import account.preferences.DispatchClickListener
import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import widgets.TextRowsAdapter

/** A list of [values]; the tapped one goes to [selectedValue] and the dialog closes. */
class ValueSelectionDialog(private val values: List<String> = emptyList()) : DialogFragment() {
    val selectedValue = MutableLiveData<String>()

    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setView(RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(context)
            // The list comes only from the constructor, so a dialog that the system recreates
            // shows no rows.
            it.adapter = ValueAdapter(this).apply { items = values }
        }).create()

    class ValueAdapter(@JvmField val dialog: ValueSelectionDialog) : TextRowsAdapter<String>({ it }) {
        @JvmField val selectedValue = dialog.selectedValue

        override fun listener(item: String) = DispatchClickListener(4, this, item)
    }
}
