/*
 * Binds each CardItem to a card tile and turns the tile's buttons into requests on the shared
 * CardsViewModel. Details, PIN, report and new-card requests are method calls, while lock or
 * unlock and activation set the view model's cardStatus and cardUpdate values for an observer to
 * act on. Which buttons show depends on the card's status, on whether its details were loaded and
 * on the card PIN setting.
 */
package cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.cards.CardStatus
import databinding.ViewCardItemBinding
import settings.AppSettings
import viewmodel.CardItem
import viewmodel.CardsViewModel

/** The card tiles; each tile's buttons ask [viewModel] for the card's details, PIN, lock, activation, report or a new card. */
class CardsAdapter(private val viewModel: CardsViewModel, private val settings: AppSettings) : RecyclerView.Adapter<CardsAdapter.CardHolder>() {
    var items: List<CardItem> = emptyList()
        set(value) {
            field = value
            // Replacing the list redraws every tile, not only the changed ones.
            notifyDataSetChanged()
        }

    class CardHolder(val binding: ViewCardItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(ViewCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        val card = item.card
        /**
         * Lock or unlock and report are offered only for ACTIVE or LOCKED cards. For a LOCKED card
         * both show and the label reads unlock, while PIN and activation stay hidden. For a NEW
         * card only activation shows of these.
         */
        val usable = card.status == CardStatus.ACTIVE || card.status == CardStatus.LOCKED
        val context = root.context
        holderName.text = card.holderName
        cardNumber.text = context.getString(R.string.cards_number, card.lastFour)
        accountName.text = card.accountName
        status.text = card.status.name
        details.text = item.details?.let { context.getString(R.string.cards_details, it.expirationDate, it.issueDate) }
        /**
         * Once the details are loaded, the text takes the place of the button that loads them.
         */
        details.visibility = if (item.detailsLoaded) View.VISIBLE else View.GONE
        detailsButton.visibility = if (item.detailsLoaded) View.GONE else View.VISIBLE
        pinButton.visibility = if (settings.cardPinEnabled && card.status == CardStatus.ACTIVE) View.VISIBLE else View.GONE
        statusButton.visibility = if (usable) View.VISIBLE else View.GONE
        statusButton.setText(if (card.status == CardStatus.LOCKED) R.string.cards_unlock else R.string.cards_lock)
        activateButton.visibility = if (card.status == CardStatus.NEW) View.VISIBLE else View.GONE
        reportButton.visibility = statusButton.visibility
        /**
         * Listeners are set again on every bind, so a recycled holder acts on its current item.
         */
        detailsButton.setOnClickListener { viewModel.loadDetails(item) }
        pinButton.setOnClickListener { viewModel.loadPin(item) }
        statusButton.setOnClickListener { viewModel.cardStatus.value = item }
        activateButton.setOnClickListener { viewModel.cardUpdate.value = item }
        reportButton.setOnClickListener { viewModel.openReport(item) }
        requestButton.setOnClickListener { viewModel.openRequest(card) }
    }

    override fun getItemCount() = items.size
}
