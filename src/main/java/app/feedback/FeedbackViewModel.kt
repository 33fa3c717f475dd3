/*
 * Holds the feedback send call and the dialog that uses it. The dialog takes free text, and on
 * Send it launches a coroutine in the view's lifecycle scope that resolves the view model through
 * Koin and sends the text. Success shows a short toast, and an ApiException goes to the enclosing
 * base fragment's error handling.
 */
package app.feedback

import android.app.AlertDialog
import android.app.Application
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.provider.SendGridServiceHolder
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import util.findBaseFragment
import viewmodel.BaseViewModel

/** Sends the participant's feedback as a mail through SendGrid. */
class FeedbackViewModel(val application: Application, val sendGridServiceHolder: SendGridServiceHolder) : BaseViewModel() {
    /**
     * Suspends until SendFeedbackCoroutine finishes.
     */
    suspend fun send(text: String) = SendFeedbackCoroutine(this, text)()
}

/** The feedback dialog: the text typed is mailed on Send, then a thank-you shows. */
fun Fragment.showFeedbackDialog() {
    val input = EditText(requireContext())
    AlertDialog.Builder(requireContext()).setTitle(R.string.feedback_title).setView(input)
        .setPositiveButton(R.string.feedback_send) { _, _ ->
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    getViewModel<FeedbackViewModel>().send(input.text.toString())
                    // Reached only when send returned without throwing.
                    Toast.makeText(requireContext(), R.string.feedback_sent, Toast.LENGTH_SHORT).show()
                } catch (e: ApiException) {
                    findBaseFragment().handleError(e)
                }
            }
        }.show()
}
