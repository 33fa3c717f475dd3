package accounts

import com.garvemex.fismobile.repository.model.account.Account

object AccountRules {
    /** Whether a dependent's switch for [account] may be changed: only on an active account. */
    @JvmStatic
    fun isToggleable(account: Account) = account.productPartnerAcctStatus == "ACTIVE"
}
