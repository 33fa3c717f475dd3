package com.garvemex.fismobile.fragment.cards

import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.GridSelectableView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.navigateUp
import util.requireBaseFragment
import viewmodel.CardItem
import viewmodel.CardsViewModel

/** Reports the card chosen on the cards screen lost or stolen; the screen closes once the report went through. */
class ReportLostStolenCardFragment : Fragment(R.layout.fragment_report_lost_stolen_card) {
    /** A reason offered; [isSelected] tells whether the user chose it. */
    class Reason(val label: Int, var isSelected: Boolean)

    val viewModel: CardsViewModel by activityViewModel()
    val cardItemViewModel: CardItem get() = viewModel.selectedCard!!

    /** Lost, then stolen: the first one's choice is sent. */
    val reasons = listOf(Reason(R.string.cards_reason_lost, true), Reason(R.string.cards_reason_stolen, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireBaseFragment()
        view.requireViewById<TextView>(R.id.card_number).text = getString(R.string.cards_number, cardItemViewModel.card.lastFour)
        view.requireViewById<GridSelectableView>(R.id.reason_grid).elements = reasons.map { reason ->
            GridSelectableView.GridSelectionItem(getString(reason.label), reason, reason.isSelected).apply {
                callback = { reasons.forEach { it.isSelected = it === reason } }
            }
        }
        view.requireViewById<View>(R.id.report_button).setOnClickListener(ClickRouter(10, this))
        // The cards screen handles the answer (it reloads); this screen only closes on it.
        viewModel.cardsChanged.observePending(viewLifecycleOwner, { navigateUp() }, host::hideLoading, host::showLoading) {
            host.showError(it)
        }
    }
}
