package com.garvemex.fismobile.fragment.profile

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.feedback.showFeedbackDialog
import com.garvemex.fismobile.R
import util.navigate

/** The profile menu: a row per [Action], each opening that action's screens. */
class Profile2Fragment : Fragment(R.layout.fragment_profile_menu) {
    enum class Action { CARDS, COMMUNICATION_SETTINGS, LOGIN_SETTINGS, PERSONAL_INFORMATION }

    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val INIT_MARKER = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rows = view.requireViewById<LinearLayout>(R.id.profile_actions)
        // DispatchClickListener kind 10: each action opens its graph (the actions whose graphs the app has).
        graphs.forEach { (_, screen) ->
            rows.addView(Button(view.context).apply {
                setText(screen.first)
                setOnClickListener { navigate(screen.second) }
            })
        }
        rows.addView(Button(view.context).apply { setText(R.string.funding_calculator); setOnClickListener { navigate(R.id.funding_graph) } })
        rows.addView(Button(view.context).apply { setText(R.string.feedback_title); setOnClickListener { showFeedbackDialog() } })
    }

    companion object {
        const val INIT_MARKER = 0
        private val graphs = mapOf(
            Action.PERSONAL_INFORMATION to (R.string.profile_personal_information to R.id.profile_graph),
            Action.COMMUNICATION_SETTINGS to (R.string.profile_communication_settings to R.id.message_settings_graph),
            Action.CARDS to (R.string.profile_cards to R.id.cards_graph),
        )
    }
}
