package webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResultCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.camera.CallbackDispatcher
import app.camera.EventAdapter
import app.ui.listeners.ResultEvent
import com.garvemex.fismobile.R

/**
 * A web page whose file inputs are answered from other activities: a chosen file ([chooser]) or a photo taken with
 * the camera app ([camera]); the page's callback gets the answer.
 */
open class BaseWebViewFragment : Fragment(R.layout.fragment_web_view) {
    val chooser = registerForActivityResult(ResultEvent.Contract, CallbackDispatcher(0, this) as ActivityResultCallback<ResultEvent>)
    val camera = registerForActivityResult(ResultEvent.Contract, EventAdapter(0, this) as ActivityResultCallback<ResultEvent>)
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<WebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                filePathCallback = callback
                if (params.isCaptureEnabled) camera.launch(Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)) else chooser.launch(params.createIntent())
                return true
            }
        }
        arguments?.getString("url")?.let { view.requireViewById<WebView>(R.id.web_view).loadUrl(it) }
    }

    /** Hands [uris] (null when nothing was chosen) to the page and forgets its callback. */
    fun deliver(uris: Array<Uri>?) {
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
