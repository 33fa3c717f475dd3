package picker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

/** The app's picker: (code, label) choices under a title, the preselected one checked; the chosen one goes to [selection]. */
class PickerDialog : DialogFragment() {
    internal var title: Int? = null
    internal var items: List<Pair<String, String>> = emptyList()
    internal var selected: Pair<String, String>? = null
    val selection = MutableLiveData<Pair<String, String>>()

    /** The code of the chosen item. */
    val result: LiveData<String> get() = selection.map { it.first }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(title?.let { getString(it) })
        .setSingleChoiceItems(items.map { it.second }.toTypedArray(), items.indexOf(selected)) { _, index ->
            selection.value = items[index]
            dismiss()
        }
        .create()
}

object PickerDialogs {
    /** Shows the picker over [fragment]. */
    @JvmStatic
    fun showPicker(fragment: Fragment, title: Int?, items: List<Pair<String, String>>, selected: Pair<String, String>?) =
        PickerDialog().also {
            it.title = title
            it.items = items
            it.selected = selected
            it.show(fragment.childFragmentManager, null)
        }
}
