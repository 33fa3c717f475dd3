package com.garvemex.fismobile.fragment.cards

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.GridSelectableView.GridSelectionItem
import com.garvemex.fismobile.view.GridSelectableView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.FragmentExtensions
import util.requireBaseFragment
import viewmodel.CardsViewModel

/** Asks whether to order a new card for the account of the card chosen on the cards screen: yes orders it. */
class RequestCardConfirmFragment : Fragment(R.layout.fragment_request_card_confirm) {
    val viewModel: CardsViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.message).text = getString(R.string.cards_request_message, viewModel.cardAccount?.accountName)
        val grid = view.requireViewById<GridSelectableView>(R.id.confirm_grid)
        grid.elements = listOf(
            GridSelectionItem(getString(R.string.cards_request_yes), true, false).apply {
                callback = { viewModel.cardAccount?.let(viewModel::requestCard) }
            },
            GridSelectionItem(getString(R.string.cards_request_no), false, false),
        )
        // Stands in for FragmentClickListener REQUEST_CARD_CONFIRM until it joins: yes opens the cards screen, no
        // goes back; the account is cleared after either.
        grid.setOnItemSelectedListener { selection ->
            requireBaseFragment().analytics.logEvent(AnalyticsEvent.EVENT_CARD_REQUEST_CONFIRMED)
            if (viewModel.cardAccount != null) {
                if (selection.value as Boolean) {
                    FragmentExtensions.navigate(this, R.id.cards_fragment, null, 0)
                } else {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                viewModel.cardAccount = null
            }
        }
    }
}
