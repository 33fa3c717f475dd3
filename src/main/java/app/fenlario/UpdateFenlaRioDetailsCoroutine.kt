/*
 * Forwards the user info, and the account and enabled flag fixed at construction, to the view
 * model's accounts repository to update FenlaRio details.
 */
package app.fenlario

import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.user.UserInfo

class UpdateFenlaRioDetailsCoroutine(private val viewModel: FenlaRioViewModel, private val account: Account, private val fenlaRioEnabled: Boolean) {
    suspend operator fun invoke(userInfo: UserInfo) {
        viewModel.accountsRepository.updateFenlaRioDetails(userInfo, account, fenlaRioEnabled)
    }
}
