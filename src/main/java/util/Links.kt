package util

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.widget.TextView

/** Opens addresses outside the app. */
object Links {
    /** Opens [url] in the browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** Shows [text] as a link, underlined when [underline], that runs [onClick] when tapped. */
fun TextView.setLinkText(text: String, underline: Boolean, onClick: () -> Unit) {
    this.text = text
    if (underline) paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    setOnClickListener { onClick() }
}
