package app.ui.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** An activity result: [ok] is true when the activity finished with RESULT_OK; [data] is what it answered. */
class ResultEvent(@JvmField val ok: Boolean, @JvmField val data: Intent?) {
    /** Starts an activity and answers its result as a [ResultEvent]. */
    object Contract : ActivityResultContract<Intent, ResultEvent>() {
        override fun createIntent(context: Context, input: Intent) = input
        override fun parseResult(resultCode: Int, intent: Intent?) = ResultEvent(resultCode == Activity.RESULT_OK, intent)
    }
}
