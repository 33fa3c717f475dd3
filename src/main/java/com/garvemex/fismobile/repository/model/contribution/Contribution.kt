package com.garvemex.fismobile.repository.model.contribution

import com.garvemex.fismobile.repository.model.contributions.PendingContributionYearEnumeration
import org.threeten.bp.LocalDate

/** A contribution made to an account. */
data class Contribution(val amount: Double, val date: LocalDate, val year: PendingContributionYearEnumeration)
