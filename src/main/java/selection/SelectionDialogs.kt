package selection

import androidx.fragment.app.Fragment
import picker.PickerDialogs

/** Single-choice lists on the app's picker. */
object SelectionDialogs {
    /** Shows [items], each as [template] fills it in, with [selected] checked; the result is the chosen item. */
    @JvmStatic
    fun showSingleChoice(fragment: Fragment, title: Int, template: Int, items: List<String>, selected: String?) =
        items.map { it to fragment.getString(template, it) }.let { choices ->
            PickerDialogs.showPicker(fragment, title, choices, choices.find { it.first == selected })
        }
}
