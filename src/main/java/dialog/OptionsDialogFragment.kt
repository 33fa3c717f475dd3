/*
 * A dialog fragment whose title, message, options and orientation travel in its arguments bundle,
 * so they are kept when the fragment is recreated. The callback is a plain field set by the
 * factory methods, so a fragment recreated by the framework has none. onCreateDialog builds a new
 * AlertDialog from the bundle each time.
 */
package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import account.preferences.AccountMenuClickListener
import androidx.fragment.app.DialogFragment

/**
 * The app's options dialog: an optional title and message with options shown as buttons (HORIZONTAL: the last one
 * the positive button) or as a list (VERTICAL, each row an AccountMenuClickListener of kind 1); the callback gets
 * the index of the chosen option.
 */
class OptionsDialogFragment : DialogFragment() {
    enum class Orientation { HORIZONTAL, VERTICAL }

    var callback: ((Int) -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Missing options give an empty array, which gives a dialog with no buttons or rows.
        val options = args.getStringArray("options").orEmpty()
        val builder = AlertDialog.Builder(requireContext()).setTitle(args.getString("title")).setMessage(args.getString("message"))
        // Any orientation other than VERTICAL, including a missing one, falls to the button
        // layout.
        if (args.getSerializable("orientation") == Orientation.VERTICAL) {
            // Tapping a row does not invoke callback here. The row index and this fragment go to
            // the listener instead.
            builder.setItems(options) { _, index -> AccountMenuClickListener(index, 1, this).onClick(null) }
        } else {
            options.forEachIndexed { index, option ->
                val listener = DialogInterface.OnClickListener { _, _ -> callback?.invoke(index) }
                // The lastIndex branch is checked first, so a single option becomes the positive
                // button. With two options, index 0 is negative and index 1 positive. Options in
                // between share the one neutral slot, and the last one set wins.
                when (index) {
                    options.lastIndex -> builder.setPositiveButton(option, listener)
                    0 -> builder.setNegativeButton(option, listener)
                    else -> builder.setNeutralButton(option, listener)
                }
            }
        }
        return builder.create()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_INDEX = 0

        /**
         * Leaves out the message and title. The callback, if any, gets the tapped option's index.
         */
        fun newInstance(options: Array<String>, orientation: Orientation, callback: ((Int) -> Any?)?) =
            newInstance(null, null, options, orientation, callback)

        /**
         * The orientation passes through unchanged, so the list layout is used only when the
         * caller passes VERTICAL.
         */
        fun newVerticalList(options: Array<String>, orientation: Orientation, callback: (Int) -> Any?) = newInstance(options, orientation, callback)

        fun newInstance(message: String?, title: String?, options: Array<String>, orientation: Orientation = Orientation.HORIZONTAL, callback: ((Int) -> Any?)?) =
            OptionsDialogFragment().apply {
                // The bundle holds only values it can store. The callback can't be stored there,
                // so it is assigned to the field afterwards.
                arguments = bundleOf("message" to message, "title" to title, "options" to options, "orientation" to orientation)
                this.callback = callback
            }
    }
}
