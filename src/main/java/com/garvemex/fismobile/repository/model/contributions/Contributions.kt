/*
 * Converts contributions and their date bounds between the service's string form and the app's
 * types: dates are parsed as ISO local dates and the tax year by its enum name, and the submit
 * mapping writes both back the same way.
 */
package com.garvemex.fismobile.repository.model.contributions

import com.garvemex.fismobile.repository.model.contribution.Contribution
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/** The tax year a contribution counts for. */
enum class PendingContributionYearEnumeration { CURRENT_YEAR, PRIOR_YEAR }

/** Dates as the contributions service sends them (ISO, yyyy-MM-dd). */
data class ApiContribution(val amount: Double, val date: String, val year: String)

data class ApiContributionForSubmit(val amount: Double, val date: String, val year: String)

data class ApiAccountDateBounds(
    val earliestContributionDate: String?,
    val currentYearStart: String?,
    val currentYearEnd: String?,
    val priorYearEnd: String?
)

/**
 * The dates a contribution may take: in the current year [currentYearRange] from [earliestContributionDate] on;
 * for the prior year [priorYearRange].
 */
data class AccountDateBounds(
    val earliestContributionDate: LocalDateTime?,
    val currentYearRange: ClosedRange<LocalDate>?,
    val priorYearRange: ClosedRange<LocalDateTime>?
)

data class ContributionForSubmit(val amount: Double, val date: LocalDate, val year: PendingContributionYearEnumeration)

/**
 * LocalDate.parse throws on a date not in yyyy-MM-dd form, and valueOf throws on any year other
 * than CURRENT_YEAR or PRIOR_YEAR.
 */
fun ApiContribution.toContribution() =
    Contribution(amount, LocalDate.parse(date), PendingContributionYearEnumeration.valueOf(year))

fun ContributionForSubmit.toApiContributionForSubmit() = ApiContributionForSubmit(amount, date.toString(), year.name)

fun ApiAccountDateBounds.toAccountDateBounds(): AccountDateBounds {
    val start = currentYearStart?.let(LocalDate::parse)
    val end = currentYearEnd?.let(LocalDate::parse)
    /**
     * The current range needs both of the current year's ends. The prior range needs the current
     * start and the prior year's end, and it runs from one year before that start to the prior
     * end, both at midnight. A missing current start therefore drops both ranges.
     */
    return AccountDateBounds(
        earliestContributionDate?.let { LocalDate.parse(it).atStartOfDay() },
        if (start != null && end != null) start..end else null,
        if (start != null && priorYearEnd != null) start.minusYears(1).atStartOfDay()..LocalDate.parse(priorYearEnd).atStartOfDay() else null
    )
}
