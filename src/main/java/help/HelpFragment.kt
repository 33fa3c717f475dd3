/*
 * Loads the FAQ entries for the device's language once the view exists and appends one HelpSection
 * per entry, in list order, to help_sections. The request runs in the view's lifecycle scope, so
 * it stops with the view, and an ApiException goes to the enclosing base fragment's error
 * handling.
 */
package help

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.provider.FaqProvider
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.repository.model.faq.Faq
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import util.findBaseFragment
import util.suspendCall

/** Help: the questions and answers in the device's language, each a [HelpSection]. */
class HelpFragment : Fragment(R.layout.fragment_help) {
    private val provider: FaqProvider by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sections = view.requireViewById<LinearLayout>(R.id.help_sections)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The language is the bare code, for example "es" on a Spanish device, and each
                // entry's index i becomes its section's position.
                suspendCall<List<Faq>> { provider.faq(null, Locale.getDefault().language, it) }
                    .forEachIndexed { i, faq -> sections.addView(HelpSection(view.context, i, faq)) }
            } catch (e: ApiException) {
                findBaseFragment().handleError(e)
            }
        }
    }
}
