package com.garvemex.fismobile.activity

import app.ui.listeners.BaseFragment
import com.garvemex.fismobile.R
import databinding.ActivityMainBinding

/**
 * The signed-in part of the app: hosts the main graph, whose start is the home screen.
 */
class ActivityMain : BaseFragment<ActivityMainBinding>(R.layout.activity_main, R.xml.main_graph) {
    /** Back from a flow: to the home screen, or out of the app from there. */
    fun handleBack() {
        if (!navController.popBackStack(R.id.home_fragment, false)) finish()
    }
}
