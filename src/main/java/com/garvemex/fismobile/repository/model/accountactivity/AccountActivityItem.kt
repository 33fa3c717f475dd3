package com.garvemex.fismobile.repository.model.accountactivity

/** One entry of an account's activity. */
data class AccountActivityItem(val description: String, val date: String, val amounts: AccountActivityAmounts)

data class AccountActivityAmounts(val balanceDue: Double)
