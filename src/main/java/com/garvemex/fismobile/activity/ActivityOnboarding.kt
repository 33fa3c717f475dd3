package com.garvemex.fismobile.activity

import android.os.Bundle
import android.widget.Button
import app.ui.listeners.BaseFragment
import app.ui.listeners.ClickRouter
import com.garvemex.fismobile.R
import databinding.ActivityFlowBinding

/** The onboarding steps (onboarding_graph) under a back button. */
class ActivityOnboarding : BaseFragment<ActivityFlowBinding>(R.layout.activity_flow, R.xml.onboarding_graph) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireViewById<Button>(R.id.flow_button).apply { setText(R.string.back) }.setOnClickListener(ClickRouter(1, this))
    }
}
