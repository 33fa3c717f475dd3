package com.garvemex.fismobile.repository.model.account

/** Whether the account pays its claims automatically (the claims-crossover flag). */
enum class AutoPaymentType { OPT_IN, OPT_OUT }

/** Bits of an account's mccFlags. */
enum class AccountDetailsMccFlags(val code: Int) { MccFlagsClaimsCrossover(4) }

/** Bits of an account's internalFlexAcctOptions. */
enum class InternalFlexAcctOptions(val code: Int) { InternalFlexAcctOptionsAutoPayProvider(2) }
