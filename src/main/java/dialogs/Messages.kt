package dialogs

import androidx.fragment.app.Fragment
import dialog.OptionsDialogFragment
import util.findBaseFragment

/** Shows [message] under [title] with an OK button. */
fun Fragment.showMessage(message: String, title: String? = null) = findBaseFragment().showDialog(
    OptionsDialogFragment.newInstance(message, title, arrayOf(getString(android.R.string.ok)), OptionsDialogFragment.Orientation.HORIZONTAL, null), true
)
