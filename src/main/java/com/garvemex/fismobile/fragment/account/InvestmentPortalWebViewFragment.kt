package com.garvemex.fismobile.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.Account

/** The investment portal of a DRIVE account (argument "account") in a web view. */
class InvestmentPortalWebViewFragment : Fragment() {
    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            loadUrl(getString(R.string.investment_portal_url) + requireArguments().getParcelable<Account>("account")!!.flexAccountId)
        }
}
