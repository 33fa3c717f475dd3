package accounts

import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.profile.AccountType
import com.garvemex.fismobile.repository.model.profile.ProfileUser

object AccountTypeUtils {
    @JvmStatic
    fun labelRes(type: AccountType) = if (type == AccountType.CHECKING) R.string.account_type_checking else R.string.account_type_savings

    /** Whether the profile's bank account still waits for its test deposits to be confirmed. */
    @JvmStatic
    fun requiresValidation(user: ProfileUser) = user.bankAccount?.validated == false
}
