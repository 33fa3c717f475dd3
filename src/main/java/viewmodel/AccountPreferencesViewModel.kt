/*
 * Checks the direct-deposit form, which is held in observable fields, and sends the account to the
 * profile update when the checks pass. submit reports both outcomes through profileRequest: a
 * failed local check becomes an ApiException on its error LiveData, and a passing form starts the
 * request in viewModelScope. preferencesRequest wraps that same profileRequest, so its readers see
 * the same result.
 */
package viewmodel

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.provider.EmployeeProvider
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.repository.model.profile.AccountType
import com.garvemex.fismobile.repository.model.profile.ProfileUser
import com.garvemex.fismobile.repository.model.reimbursement.ReimbursementMethod
import participant.ParticipantService

/** The direct-deposit account form: its values ([formArgs]), the save ([submit]) and the saved profile. */
class AccountPreferencesViewModel(private val employeeProvider: EmployeeProvider, @JvmField val featureFlags: ParticipantService) :
    BaseViewModel() {
    val formArgs = WithdrawalForm()
    val profileRequest = SingleEvent<ProfileUser?>()

    /** The profile request as the funding calculator's Java reads it (fields). */
    @JvmField
    val preferencesRequest = StateHolder(profileRequest)

    /** Saves the form's account for direct deposit once both numbers are filled in and confirmed. */
    fun submit(context: Context) = with(formArgs) {
        // The checks run in order and stop at the first failure; with a blank name and mismatched
        // numbers, only the required-field message is set.
        val error = when {
            listOf(name, accountNumber, routingNumber).any { it.get().isNullOrBlank() } -> R.string.withdrawal_error_required
            accountNumber.get() != confirmAccountNumber.get() -> R.string.withdrawal_error_account_mismatch
            routingNumber.get() != confirmRoutingNumber.get() -> R.string.withdrawal_error_routing_mismatch
            else -> return@with profileRequest.loadInScope(viewModelScope) {
                // The account type goes out as its enum name, or null when none is set; the form
                // starts at CHECKING.
                employeeProvider.updateProfile(mapOf("reimbursementMethod" to ReimbursementMethod.DIRECT_DEPOSIT.name,
                    "bankAccount" to mapOf("accountHolderName" to name.get(), "accountNumber" to accountNumber.get(),
                        "routingNumber" to routingNumber.get(), "accountType" to accountType.get()?.name)))
            }
        }
        // This line is reached only when a check failed, because the success branch returns from
        // with before it.
        profileRequest.error.value = ApiException(context.getString(error))
    }

    class WithdrawalForm {
        val name = ObservableField("")
        val accountNumber = ObservableField("")
        val routingNumber = ObservableField("")
        val confirmAccountNumber = ObservableField("")
        val confirmRoutingNumber = ObservableField("")
        val accountType = ObservableField(AccountType.CHECKING)
    }
}
