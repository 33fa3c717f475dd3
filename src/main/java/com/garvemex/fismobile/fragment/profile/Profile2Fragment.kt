package com.garvemex.fismobile.fragment.profile

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** The profile menu: a row per [Action], each opening that action's screens. */
class Profile2Fragment : Fragment() {
    enum class Action { CARDS, COMMUNICATION_SETTINGS, LOGIN_SETTINGS, PERSONAL_INFORMATION }

    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val INIT_MARKER = 0
        }
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
