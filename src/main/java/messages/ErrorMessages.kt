package messages

import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.AccountsFilterType

object ErrorMessages {
    /** The text shown in place of a filter's empty or failed account list. */
    @JvmStatic
    fun emptyMessageResource(type: AccountsFilterType) =
        if (type == AccountsFilterType.ALL) R.string.accounts_empty else R.string.accounts_empty_active
}
