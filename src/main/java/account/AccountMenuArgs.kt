/*
 * Carries the account menu's navigation arguments through a Bundle. toBundle stores the account
 * and action under the same keys that fromBundle reads back, so the keys must stay in step.
 */
package account

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.garvemex.fismobile.fragment.account.AccountAction
import com.garvemex.fismobile.repository.model.account.Account

/** The account menu's arguments: the account and the page to open. */
data class AccountMenuArgs(val account: Account, val action: AccountAction) : NavArgs {
    fun toBundle() = bundleOf("account" to account, "action" to action)

    companion object {
        // fromBundle throws if the account is missing (the !!) or if the action is missing or of
        // another type (the cast); the untyped getters are deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            AccountMenuArgs(bundle.getParcelable("account")!!, bundle.getSerializable("action") as AccountAction)
    }
}
