/*
 * OptionsSheet passes its calls straight through to OptionsDialogFragment. MessageSheet reads its
 * text from its arguments and hands a ClickRouter to its close button.
 */
package sheets

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.ui.listeners.ClickRouter
import com.garvemex.fismobile.R
import dialog.OptionsDialogFragment

/** The options-sheet spelling of the one options dialog, [OptionsDialogFragment]. */
object OptionsSheet {
    object Orientation { val VERTICAL = OptionsDialogFragment.Orientation.VERTICAL }

    fun newInstance(options: Array<String>, orientation: OptionsDialogFragment.Orientation, callback: (Int) -> Any?) =
        OptionsDialogFragment.newInstance(options, orientation, callback)
}

/** A sheet with a message and a button that closes it. */
class MessageSheet : DialogFragment(R.layout.sheet_message) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The text is read from the arguments rather than a constructor field, so it survives when
        // the system recreates the sheet; an instance not made by newInstance makes
        // requireArguments throw.
        view.requireViewById<TextView>(R.id.sheet_message).text = requireArguments().getString("message")
        view.requireViewById<View>(R.id.sheet_close).setOnClickListener(ClickRouter(14, this))
    }

    companion object {
        fun newInstance(message: String) = MessageSheet().apply { arguments = bundleOf("message" to message) }
    }
}
