package ui

import androidx.fragment.app.Fragment
import dialog.OptionsDialogFragment
import util.requireBaseFragment

/** Shows [message] in the app's dialog, with an OK button. */
fun Fragment.showError(message: String?) = requireBaseFragment().showDialog(
    OptionsDialogFragment.newInstance(message, null, arrayOf(getString(android.R.string.ok)), OptionsDialogFragment.Orientation.HORIZONTAL, null),
    true
)
