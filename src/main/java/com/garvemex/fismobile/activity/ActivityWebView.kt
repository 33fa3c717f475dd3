package com.garvemex.fismobile.activity

import android.os.Bundle
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import app.ui.listeners.BaseFragment
import app.ui.listeners.ClickRouter
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.ApiModule
import com.garvemex.fismobile.repository.model.account.Account
import databinding.ActivityFlowBinding
import org.koin.android.ext.android.get

/** A web page (webview.BaseWebViewFragment, the intent's "url") under a close button. */
class ActivityWebView : BaseFragment<ActivityFlowBinding>(R.layout.activity_flow, R.xml.web_view_graph) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireViewById<Button>(R.id.flow_button).apply { setText(R.string.close) }.setOnClickListener(ClickRouter(2, this))
    }

    /** The page is the intent's "url", or the investment portal of its "account" (InvestmentsAccountsFragment). */
    @Suppress("DEPRECATION")
    override fun createNavHost(graphId: Int): NavHostFragment = NavHostFragment.create(graphId, intent.extras?.apply {
        getParcelable<Account>("account")?.let { putString("url", get<ApiModule.ApiUrls>().portalUrl + it.flexAccountId) }
    })

    companion object {
        @JvmStatic
        fun close(activity: ActivityWebView) = activity.finish()
    }
}
