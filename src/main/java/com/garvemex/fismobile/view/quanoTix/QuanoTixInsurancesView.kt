/*
 * Holds a label for the current plan over a button whose taps go to DependentClickDispatcher 19
 * with this view; setInsurance rewrites the label whenever the plan changes.
 */
package com.garvemex.fismobile.view.quanoTix

import app.profile.dependents.DependentClickDispatcher
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.quanotix.ParticipantInsurance

/** The participant's insurance carrier and plan, with the way to the carriers. */
class QuanoTixInsurancesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var onSeeInsurancesClicked: (() -> Unit)? = null
    private val current = TextView(context).apply { id = R.id.insurance_current_text }

    init {
        orientation = VERTICAL
        addView(current)
        addView(Button(context).apply {
            id = R.id.see_insurances_button
            setText(R.string.insurance_see_insurances)
            setOnClickListener(DependentClickDispatcher(19, this@QuanoTixInsurancesView))
        })
        // Called here so that the label shows the no-insurance text before any plan is set.
        setInsurance(null)
    }

    fun setInsurance(insurance: ParticipantInsurance?) {
        // A plan fills the text with its id and its carrier's display name, and null falls back to
        // the no-insurance string.
        current.text = insurance?.let { context.getString(R.string.insurance_current, it.id, it.data.displayName) }
            ?: context.getString(R.string.insurance_none)
    }
}
