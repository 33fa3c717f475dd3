/*
 * Builds the filter for the ALL accounts type anew on each call.
 */
package com.garvemex.fismobile.fragment.account

import com.garvemex.fismobile.repository.model.account.AccountsFilterType
import filter.AccountsFilterFactory

internal val AllAccountsFilterSupplier = { AccountsFilterFactory.create(AccountsFilterType.ALL) }
