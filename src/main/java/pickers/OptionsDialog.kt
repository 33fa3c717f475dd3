package pickers

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import selection.SelectionDialogs

/** The app's single-choice picker under the name the click code uses: [options] filled into a template; the chosen one from selection(). */
object OptionsDialog {
    @JvmStatic
    fun show(fragment: Fragment, title: Int, template: Int, options: List<String>, selected: String?) =
        Picker(SelectionDialogs.showSingleChoice(fragment, title, template, options, selected).result)

    class Picker(private val result: LiveData<String>) {
        fun selection() = result
    }
}
