package com.garvemex.fismobile.fragment.expense

import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R

/** The expenses the accounts pay for, over the screen that added it; closing removes it. */
class EligibleExpensesFragment : Fragment(R.layout.fragment_eligible_expenses) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.close_button).setOnClickListener(ClickRouter(15, this))
    }
}
