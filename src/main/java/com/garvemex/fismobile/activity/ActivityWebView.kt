package com.garvemex.fismobile.activity

import android.os.Bundle
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import app.ui.listeners.BaseFragment
import app.ui.listeners.ClickRouter
import com.garvemex.fismobile.R
import databinding.ActivityFlowBinding

/** A web page (webview.BaseWebViewFragment, the intent's "url") under a close button. */
class ActivityWebView : BaseFragment<ActivityFlowBinding>(R.layout.activity_flow, R.xml.web_view_graph) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireViewById<Button>(R.id.flow_button).apply { setText(R.string.close) }.setOnClickListener(ClickRouter(2, this))
    }

    override fun createNavHost(graphId: Int): NavHostFragment = NavHostFragment.create(graphId, intent.extras)

    companion object {
        @JvmStatic
        fun close(activity: ActivityWebView) = activity.finish()
    }
}
