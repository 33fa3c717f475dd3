package app.core

import android.content.Context
import android.widget.Toast
import org.koin.core.context.GlobalContext

object Toasts {
    /** Shows [message] briefly; [receiver] is where it comes from (a screen or its scope). */
    @JvmStatic
    fun show(receiver: Any, message: String) {
        Toast.makeText(receiver as? Context ?: GlobalContext.get().get(), message, Toast.LENGTH_SHORT).show()
    }
}
