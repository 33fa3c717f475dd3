package com.garvemex.fismobile.repository.model

import androidx.databinding.ObservableField
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.contributions.PendingContributionYearEnumeration
import org.threeten.bp.LocalDate

/** The contribution being made: account, amount, date and the tax year it counts for. */
class MakeContribution(account: Account?) {
    val account = ObservableField<Account>(account)
    val amount = ObservableField<String>()
    val contributionDate = ObservableField<LocalDate>()
    var contributionYear = PendingContributionYearEnumeration.CURRENT_YEAR
}
