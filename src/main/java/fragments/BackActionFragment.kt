package fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R

/**
 * A message screen (the "MESSAGE_KEY" string argument) whose back button and the activity's back presses go to
 * [onBackPressed].
 */
abstract class BackActionFragment : Fragment(R.layout.fragment_unable_to_proceed) {
    /** Where back leads, given as the "BACK_BUTTON_ACTION" argument. */
    enum class BackButtonAction { CLOSE_FRAGMENT }

    abstract fun onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this) { onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val message = arguments?.getString("MESSAGE_KEY") ?: getString(R.string.unable_proceed_default_message)
        view.requireViewById<TextView>(R.id.unable_message).text = message
        view.requireViewById<View>(R.id.unable_back_button).setOnClickListener { onBackPressed() }
    }
}
