/*
 * Passes each call through to ApiAccountsService keyed by the account's flexAccountId, so callers
 * deal in Account objects rather than ids. The update methods return nothing, and any exception
 * from the service reaches the caller unchanged.
 */
package data

import com.garvemex.fismobile.api.service.ApiAccountsService
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.AutoPaymentType
import com.garvemex.fismobile.repository.model.account.HighYieldStatus
import com.garvemex.fismobile.repository.model.user.UserInfo

/** The participant's accounts with their investments, activity and preferences. */
class AccountsRepository(private val service: ApiAccountsService) {
    suspend fun accounts() = service.accounts()

    suspend fun investments(account: Account) = service.investments(account.flexAccountId)

    suspend fun activity(account: Account) = service.activity(account.flexAccountId)

    /** The account's rewards tracker entries. */
    suspend fun trackers(account: Account) = service.trackers(account.flexAccountId)

    /** The account with its preference flags. */
    suspend fun accountPreferences(account: Account) = service.preferences(account.flexAccountId)

    /**
     * Whatever the service returns is dropped; a failure reaches the caller only as an exception.
     */
    suspend fun updateAutoPayment(account: Account, type: AutoPaymentType) {
        service.updateAutoPayment(account.flexAccountId, type)
    }

    suspend fun updateAutoReimbursement(account: Account, autoPayProvider: Boolean) {
        service.updateAutoReimbursement(account.flexAccountId, autoPayProvider)
    }

    /** Whether the account is opted in to the high-yield option. */
    suspend fun fenlaRioStatus(account: Account) = service.highYield(account.flexAccountId).optIn

    /**
     * The service gets a HighYieldStatus built from the flag and the user's participantId; the
     * account supplies only its id.
     */
    suspend fun updateFenlaRioDetails(userInfo: UserInfo, account: Account, fenlaRioEnabled: Boolean) {
        service.updateHighYield(account.flexAccountId, HighYieldStatus(fenlaRioEnabled, userInfo.participantId))
    }
}
