/*
 * Builds the profile menu as plain buttons appended to a linear layout. The four actions come
 * first, in the order of the labels map, each with a click listener that carries the action. Three
 * fixed rows follow for the funding calculator, feedback and help, each with a lambda attached
 * through ActionHolder.
 */
package com.garvemex.fismobile.fragment.profile

import account.preferences.DispatchClickListener
import action.ActionHolder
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
        // The layout is inflated fresh for each view, so rows appended here are not doubled on a
        // rebuild.
        val rows = view.requireViewById<LinearLayout>(R.id.profile_actions)
        // Each action opens its graph (the actions whose graphs the app has).
        labels.forEach { (action, label) ->
            rows.addView(Button(view.context).apply {
                setText(label)
                // The listener receives the action itself. The order of the map's entries
                // (personal information, communication, cards, login), not the enum's order, sets
                // the row order.
                setOnClickListener(DispatchClickListener(10, this@Profile2Fragment, action))
            })
        }
        // Each pair holds a label and the lambda that ActionHolder attaches to that row's button.
        listOf<Pair<Int, () -> Unit>>(R.string.funding_calculator to { navigate(R.id.funding_graph) },
            R.string.feedback_title to { showFeedbackDialog() }, R.string.help_title to { navigate(R.id.help_fragment) })
            .forEach { (text, action) -> rows.addView(Button(view.context).apply { setText(text); ActionHolder(this, action) }) }
    }

    companion object {
        const val INIT_MARKER = 0
        private val labels = mapOf(
            Action.PERSONAL_INFORMATION to R.string.profile_personal_information,
            Action.COMMUNICATION_SETTINGS to R.string.profile_communication_settings,
            Action.CARDS to R.string.profile_cards,
            Action.LOGIN_SETTINGS to R.string.profile_login_settings,
        )
    }
}
