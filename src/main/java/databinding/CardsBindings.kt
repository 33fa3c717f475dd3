/*
 * Two view holders with no bound variables: the cards page's header and list, and one card tile's
 * texts and six buttons. executeBindings does nothing, so whoever uses them fills texts,
 * visibility and listeners directly. The page binding wraps an already inflated view through bind,
 * while the tile is created through inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R

/** Binding of fragment_cards. */
class FragmentCardsBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val cardsHeader: View = root.requireViewById(R.id.cards_header)
    @JvmField val cardsList: RecyclerView = root.requireViewById(R.id.cards_list)

    override fun executeBindings() = Unit

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentCardsBinding = DataBindingUtil.bind(view)
    }
}

/** Binding of view_card_item, a card tile. */
class ViewCardItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val holderName: TextView = root.requireViewById(R.id.holder_name)
    @JvmField val cardNumber: TextView = root.requireViewById(R.id.card_number)
    @JvmField val accountName: TextView = root.requireViewById(R.id.account_name)
    @JvmField val status: TextView = root.requireViewById(R.id.status)
    @JvmField val details: TextView = root.requireViewById(R.id.details)
    /**
     * The binding sets neither visibility nor listeners on these buttons.
     */
    @JvmField val detailsButton: Button = root.requireViewById(R.id.details_button)
    @JvmField val pinButton: Button = root.requireViewById(R.id.pin_button)
    @JvmField val statusButton: Button = root.requireViewById(R.id.status_button)
    @JvmField val activateButton: Button = root.requireViewById(R.id.activate_button)
    @JvmField val reportButton: Button = root.requireViewById(R.id.report_button)
    @JvmField val requestButton: Button = root.requireViewById(R.id.request_button)

    override fun executeBindings() = Unit

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ViewCardItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_card_item, parent, attach)
    }
}
