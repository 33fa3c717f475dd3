@file:JvmName("AccountFilterTypes")

package filters

import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.AccountsFilterType

/** The filter's tab title. */
val AccountsFilterType.resId: Int
    get() = if (this == AccountsFilterType.ALL) R.string.accounts_filter_all else R.string.accounts_filter_active

/** Whether the filter shows [account]. */
fun AccountsFilterType.includes(account: Account) =
    this == AccountsFilterType.ALL || account.productPartnerAcctStatus == "ACTIVE"
