/*
 * Shows the order-card question for the cards view model's card account as a yes/no grid. The yes
 * item's callback requests a card for that account and does nothing when there is no account; the
 * no item has no callback. Every selection is also handed to FragmentClickListener with the
 * REQUEST_CARD_CONFIRM code, together with the view the grid finds tagged with the selected item.
 */
package com.garvemex.fismobile.fragment.cards

import app.click.FragmentClickListener
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.GridSelectableView.GridSelectionItem
import com.garvemex.fismobile.view.GridSelectableView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodel.CardsViewModel

/** Asks whether to order a new card for the account of the card chosen on the cards screen: yes orders it. */
class RequestCardConfirmFragment : Fragment(R.layout.fragment_request_card_confirm) {
    /**
     * Shared with the activity, so the card account is the one the cards screen set.
     */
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
        // The grid passes the selected item, and the view found by that tag is what the click
        // listener receives.
        grid.setOnItemSelectedListener { FragmentClickListener(this, FragmentClickListener.REQUEST_CARD_CONFIRM).onClick(grid.findViewWithTag(it)) }
    }
}
