/*
 * Shows the card's memberId, bin, pcn and group in one text line, with the host fragment's spinner
 * and error display tied to the card's load state.
 */
package savings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.requireBaseFragment

/** The participant's GoodBuy saving card. */
class GoodBuySavingCardFragment : Fragment(R.layout.fragment_savings_card) {
    val viewModel: SavingsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireBaseFragment()
        viewModel.card.observe(viewLifecycleOwner, {
            view.requireViewById<TextView>(R.id.savings_card_text).text = getString(R.string.savings_card_text, it.memberId, it.bin, it.pcn, it.group)
        }, host::showSpinner, host::hideSpinner) { host.showError(it) }
        // Loads only when no card is held yet, so a view recreated over the same view model reuses
        // the card it already has.
        if (viewModel.card.getValue() == null) viewModel.loadCard()
    }
}
