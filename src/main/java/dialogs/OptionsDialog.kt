package dialogs

import androidx.fragment.app.Fragment
import picker.PickerDialogs

/** The (code, label) picker under the name the dependents' state choice uses. */
object OptionsDialog {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(fragment: Fragment, title: Int?, items: List<*>, selected: Any?) =
        PickerDialogs.showPicker(fragment, title, items as List<Pair<String, String>>, selected as Pair<String, String>?)
}
