/*
 * Shows the notification center's messages in a RecyclerView. The adapter holds the list and
 * rebinds every row whenever the list is replaced, and each holder fills in subject and body. A
 * tap goes to a DispatchClickListener with code 8, the holder and that message, and the holder
 * exposes its adapter, which exposes the fragment.
 */
package notifications

import account.preferences.DispatchClickListener
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.notifications.NotificationCenterFragment
import com.garvemex.fismobile.repository.model.communications.CommunicationItem

/** The notification center's rows, unread messages in bold. */
class MessagesAdapter(@JvmField val fragment: NotificationCenterFragment) : RecyclerView.Adapter<MessageViewHolder>() {
    var messages: List<CommunicationItem> = emptyList()
        set(value) {
            field = value
            // Every assignment, even of an equal list, refreshes all rows, because no diff is
            // computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_message_item, parent, false), this)

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) = holder.bind(messages[position])

    override fun getItemCount() = messages.size
}

class MessageViewHolder(view: View, @JvmField val adapter: MessagesAdapter) : RecyclerView.ViewHolder(view) {
    private val subject: TextView = view.requireViewById(R.id.message_subject)
    private val body: TextView = view.requireViewById(R.id.message_body)

    fun bind(message: CommunicationItem) {
        subject.text = message.subject
        // Read messages get the default face and unread ones bold; this is set on every bind
        // because a recycled holder may still carry the other face.
        subject.typeface = if (message.read) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        body.text = message.body
        // A new listener is set on each bind, so a tap carries the message bound now, not one from
        // an earlier use of this holder.
        itemView.setOnClickListener(DispatchClickListener(8, this, message))
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
