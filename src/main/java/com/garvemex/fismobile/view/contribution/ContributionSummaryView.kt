/*
 * Shows one year's limit as text under a family-coverage switch; showContribution sets both, and
 * isFamily reads the coverage back from the switch.
 */
package com.garvemex.fismobile.view.contribution

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import app.funding.ui.CheckedChangeListener
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.contribution.ContributionByYear
import app.core.CurrencyFormats

/** A year's contribution limit with the family/single coverage switch. */
class ContributionSummaryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val coverageSwitch = Switch(context).apply { setText(R.string.funding_family_coverage) }
    val amount = TextView(context)
    val isFamily get() = coverageSwitch.isChecked

    init {
        orientation = VERTICAL
        addView(coverageSwitch)
        addView(amount)
    }

    /** Shows [year]'s family or single limit; the switch then changes coverage for that year. */
    fun showContribution(year: ContributionByYear, family: Boolean, animate: Boolean) {
        // The listener is removed before the switch is set, so setting it here does not fire the
        // listener bound to the previous year, and the listener attached next carries this year.
        coverageSwitch.setOnCheckedChangeListener(null)
        coverageSwitch.isChecked = family
        coverageSwitch.setOnCheckedChangeListener(CheckedChangeListener(1, this, year))
        // A family value of true shows year.family and false shows year.single, formatted as
        // currency.
        amount.text = context.getString(R.string.funding_contribution, year.year, CurrencyFormats.formatCurrency(if (family) year.family else year.single))
        if (animate) amount.run { alpha = 0f; animate().alpha(1f) }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
