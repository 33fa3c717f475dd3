package com.garvemex.fismobile.activity

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import app.ui.listeners.BaseFragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.account.FilterViewModelSupplier
import databinding.ActivityMainBinding

/**
 * The signed-in part of the app: hosts the main graph, whose start is the home screen, and the participant's
 * accounts that its screens show.
 */
class ActivityMain : BaseFragment<ActivityMainBinding>(R.layout.activity_main, R.xml.main_graph) {
    /** Back from a flow: to the home screen, or out of the app from there. */
    fun handleBack() {
        if (!navController.popBackStack(R.id.home_fragment, false)) finish()
    }

    override fun refresh() {
        FilterViewModelSupplier(this)().load()
    }

    /** Records the campaign parameters of the screen the user went to. */
    fun applyUtm(utm: String) = analytics.logEvent(AnalyticsEvent.UTM, AnalyticsParams(utm))
}
