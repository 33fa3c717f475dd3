package util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens addresses outside the app. */
object Links {
    /** Opens [url] in the browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
