/*
 * Shows the onboarding navigation graph in the shared flow layout and closes the flow once the
 * server records completion. The layout's button is relabelled Back and handed to ClickRouter with
 * 1. complete() runs in lifecycleScope, so destroying the activity cancels the call, and the main
 * screen opens only after the call succeeds.
 */
package com.garvemex.fismobile.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import app.ui.listeners.BaseFragment
import app.ui.listeners.ClickRouter
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.api.service.ApiUserService
import databinding.ActivityFlowBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/** The onboarding steps (onboarding_graph) under a back button. */
class ActivityOnboarding : BaseFragment<ActivityFlowBinding>(R.layout.activity_flow, R.xml.onboarding_graph) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireViewById<Button>(R.id.flow_button).apply { setText(R.string.back) }.setOnClickListener(ClickRouter(1, this))
    }

    /** Ends onboarding: the server marks it done, then the main screen opens. */
    fun complete() = lifecycleScope.launch {
        try {
            get<ApiUserService>().completeOnboarding()
            startActivity(Intent(this@ActivityOnboarding, ActivityMain::class.java))
            // Finishing after startActivity drops onboarding from the back stack.
            finish()
        } catch (e: ApiException) {
            showError(e)
        }
    }
}
