package com.garvemex.fismobile.repository.model.account

/** How an account's investments are reached: the DRIVE portal or the DEVENIR pages. */
enum class InvestSolutionState { DRIVE, DEVENIR }

/** The filters of the accounts screen, in tab order. */
enum class AccountsFilterType { ALL, ACTIVE }

/** One investment of an account. */
data class Investment(val name: String, val marketValue: Double)
