package settings

import android.content.Context
import com.garvemex.fismobile.R

/** The app's settings from its resources. */
class AppSettings(context: Context) {
    /** Whether card tiles offer to show the PIN. */
    val cardPinEnabled = context.resources.getBoolean(R.bool.card_pin_enabled)
}
