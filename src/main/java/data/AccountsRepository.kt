package data

import com.garvemex.fismobile.api.service.ApiAccountsService
import com.garvemex.fismobile.repository.model.account.Account

/** The participant's accounts with their investments and activity. */
class AccountsRepository(private val service: ApiAccountsService) {
    suspend fun accounts() = service.accounts()

    suspend fun investments(account: Account) = service.investments(account.flexAccountId)

    suspend fun activity(account: Account) = service.activity(account.flexAccountId)
}
