package com.garvemex.fismobile.fragment.expense

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import util.mainHandler

/** The expenses the accounts pay for, over the screen that added it; closing removes it. */
class EligibleExpensesFragment : Fragment(R.layout.fragment_eligible_expenses) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The work of ClickRouter 15 (the dispatcher joins later).
        view.requireViewById<View>(R.id.close_button).setOnClickListener {
            @Suppress("DEPRECATION")
            mainHandler.post { requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss() }
        }
    }
}
