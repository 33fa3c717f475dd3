package dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import selection.SelectionDialogs

/** A shown single-choice list; [selection] is the index of the chosen item. */
class SelectionDialog(val selection: LiveData<Int>)

/** The app's picker over (code, label) [items], [selected] checked; its selection is the chosen pair. */
fun showPairSelectionDialog(fragment: Fragment, title: Int, items: List<Pair<String, String>>, selected: Pair<String, String>?) =
    picker.PickerDialogs.showPicker(fragment, title, items, selected)

/** Shows [items] as [template] fills each in, the one at [selected] checked. */
fun showSelectionDialog(fragment: Fragment, title: Int, template: Int, items: List<String>, selected: Int) =
    SelectionDialog(SelectionDialogs.showSingleChoice(fragment, title, template, items, items.getOrNull(selected)).result.map(items::indexOf))
