package navargs

import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.garvemex.fismobile.repository.model.account.Account

/** The account whose bank account form is shown. */
data class AccountFormArgs(val account: Account) : NavArgs {
    fun toBundle() = bundleOf("account" to account)
}
