package notificationcenter

import androidx.lifecycle.viewModelScope
import app.provider.CommunicationsProvider
import com.garvemex.fismobile.repository.model.communications.CommunicationItem
import kotlin.coroutines.Continuation
import util.SuspendCall
import util.suspendCall
import viewmodel.BaseViewModel
import viewmodel.RequestState

/** The notification center's messages, and the action of the message the user taps. */
class NotificationCenterViewModel(@JvmField val provider: CommunicationsProvider) : BaseViewModel() {
    val communications = RequestState<List<CommunicationItem>>()

    /** The message whose action ran. */
    @JvmField val messageLauncher = RequestState<CommunicationItem>()

    fun load() = communications.loadInScope(viewModelScope) {
        suspendCall { provider.getCommunications(null, null, null, false, false, it) }
    }
}

/** Runs [message]'s action: it is marked read. */
class MessageActionBlock(vm: NotificationCenterViewModel, message: CommunicationItem, c: Continuation<*>?) : SuspendCall({
    suspendCall<CommunicationItem> { vm.provider.read(message.communicationId, it) }
})
