package com.garvemex.fismobile.repository.model.contribution

/** The funding calculator's yearly contribution limit of the selected accounts, for single and family coverage. */
data class ContributionByYear(val year: Int, val single: Double, val family: Double)

/** The funding calculator's data: its year and the accounts it can count. */
data class FundingCalculator(val year: Int, val accounts: List<CalculatorAccount>)

data class CalculatorAccount(val flexAccountId: String, val displayHeader: String, val medical: Boolean = false)
