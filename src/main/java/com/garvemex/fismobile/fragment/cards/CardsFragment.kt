/*
 * Shows the user's cards in a grid and keeps it in step with a CardsViewModel. onCreate starts the
 * first load, and onViewCreated binds the layout, sets up the grid and subscribes to the view
 * model's data for the lifetime of the view. A new card list is sorted into fresh CardItem rows.
 * Update and change results trigger a reload, and a details result patches one row in place.
 * Callbacks reach the binding only through safe calls, since onDestroyView clears it.
 */
package com.garvemex.fismobile.fragment.cards

import activity.ScreenObserver

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import cards.ApiErrorHandler
import cards.CardComparator
import cards.CardsAdapter
import cards.CardsObserver

import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.repository.model.cards.Card
import com.garvemex.fismobile.repository.model.cards.CardDetails

import databinding.FragmentCardsBinding

import dialogs.showMessage

import livedata.ResultEvent

import logging.logError

import observers.ModelObserver

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import settings.AppSettings

import support.ErrorReporting

import util.MarginItemDecoration
import util.mainActivity
import util.makeVisible

import viewmodel.CardItem
import viewmodel.CardsViewModel

class CardsFragment : Fragment(R.layout.fragment_cards) {

    /**
     * Nullable so the view can be released in onDestroyView while the fragment instance lives on.
     */
    private var binding: FragmentCardsBinding? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so its state outlives this
     * fragment's view.
     */
    private val viewModel: CardsViewModel by sharedViewModel()
    private val settings: AppSettings by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentCardsBinding.bind(view).also {
            this.binding = it
        }

        binding.cardsList.apply {
            adapter = CardsAdapter(viewModel, settings)
            val columnCount = resources.getInteger(R.integer.cards_col_count)
            layoutManager = GridLayoutManager(requireContext(), columnCount)
            val margin = resources.getDimension(R.dimen.margin).toInt()
            // A single column gets twice the margin on the second side
            val verticalMargin = if (columnCount == 1) margin * 2 else margin
            // With a margin of 8 px, one column passes 8 and 16, and two or more columns pass 8
            // and 8.
            addItemDecoration(MarginItemDecoration(margin, verticalMargin))
        }

        viewModel.apply {
            cardItems.observe(viewLifecycleOwner, CardsObserver(this@CardsFragment, 0))

            // A null list becomes empty, so the grid clears. Each reload builds new items with no
            // details, which drops any details loaded before.
            cards.observeState(
                viewLifecycleOwner,
                { cardList: List<Card>? ->
                    cardItems.value = (cardList ?: emptyList())
                        .sortedWith(CardComparator())
                        .map { card -> CardItem(card, null, false) }
                },
                {
                    mainActivity().hideLoading()
                    this@CardsFragment.binding?.cardsHeader?.makeVisible()
                    this@CardsFragment.binding?.cardsList?.makeVisible()
                },
                { mainActivity().showLoading() },
                { e: ApiException ->
                    val message = ErrorReporting.report(mainActivity(), e, null, "Error loading cards: ", e)
                    logError(this, message)
                }
            )

            // Both results reload the card list once they succeed
            observeResult(cardsUpdated) { loadCards() }
            observeResult(cardsChanged) { loadCards() }

            // A null PIN shows an empty message under the PIN title.
            observeResult(pinResult) { pin: String? ->
                showMessage(
                    message = pin ?: "",
                    title = getString(R.string.card_view_pin_title)
                )
            }

            observeResult(cardDetailsResult) { details: CardDetails? ->
                if (details != null) {
                    val items = cardItems.value
                    if (items != null) {
                        // Matches on proxyNumber and takes the first hit. If the list is not
                        // loaded yet or holds no such card, nothing changes.
                        val index = items.indexOfFirst {
                            it.card.proxyNumber == details.proxyNumber
                        }
                        if (index >= 0) {
                            val item = items[index]
                            item.details = details
                            item.detailsLoaded = true

                            // The item was changed in place and the LiveData value was never
                            // reassigned, so only this call makes the adapter redraw that row.
                            this@CardsFragment.binding?.cardsList?.adapter?.notifyItemChanged(index)
                        }
                    }
                }
            }

            cardStatus.observe(viewLifecycleOwner, ScreenObserver(1, this))
            cardUpdate.observe(viewLifecycleOwner, ModelObserver(2, this))
            fragmentEvent.observe(viewLifecycleOwner, CardsObserver(this@CardsFragment, 1))
            activityEvent.observe(viewLifecycleOwner, ScreenObserver(2, this@CardsFragment))
        }
    }

    /**
     * Needs a created view, because viewLifecycleOwner throws when there is none. Loading and
     * error handling are the same for every result passed in.
     */
    fun <T> observeResult(result: ResultEvent<T>, onSuccess: (T) -> Unit) {
        val owner = viewLifecycleOwner
        result.observeEvent(
            owner,
            onSuccess,
            mainActivity()::hideLoading,
            mainActivity()::showLoading,
            ApiErrorHandler(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than on every view recreation. Observers
        // registered later in onViewCreated still receive the latest value LiveData holds.
        viewModel.loadCards()
    }

    override fun onDestroyView() {
        // Drops the binding before the view goes away, so it is not held after the view is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
