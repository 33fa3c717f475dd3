package com.garvemex.fismobile.repository.model.payment

/** The amount due on an advanced account. */
data class RepaymentSummary(val totalDue: Double)

/** A payment toward the due: the amount and the bank account it is drawn from. */
data class RepaymentRequest(val amount: Double, val bankAccountId: String)

/** A bill that will be paid on its date by a recurring payment; its lines are read by [claimId]. */
data class FutureRecurringPayment(val claimId: String, val payee: String, val amount: Double, val date: String)

/** A line of a claim: the service and its amount. */
data class ClaimLine(val description: String, val amount: Double)
