package account.preferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.AutoPaymentType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** Base of the account preference pages. */
abstract class AccountPreferencesBaseFragment : Fragment() {
    companion object {
        const val TYPEFACE_FLAG = 0
    }
}

/**
 * The account menu's preferences page: the auto-payment and auto-reimbursement pages, which share [viewModel], and
 * the rewards tracker.
 */
class AccountPreferencesFragment : AccountPageFragment(R.layout.fragment_account_preferences) {
    val viewModel: AccountViewModel by viewModel { parametersOf(account) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.fragments.isEmpty()) childFragmentManager.beginTransaction()
            .add(R.id.auto_payment_page, AutoPaymentFragment())
            .add(R.id.auto_reimbursement_page, AutoReimbursementFragment())
            .add(R.id.tracker_page, TrackerFragment())
            .commit()
    }

    /** A page saved its choice: reloads the account's preferences, which both pages show. */
    fun onChildUpdated(child: Fragment) = viewModel.updateAccount(viewModel.account)

    /** The auto-reimbursement page's save: option two pays the provider; the page follows the call on reimbursementEvent. */
    fun onChildClick(child: Fragment) {
        val autoPayProvider = (child as AutoReimbursementFragment).binding?.optionTwoButton?.isChecked == true
        viewModel.reimbursementEvent.loadInScope(viewModel.viewModelScope) {
            viewModel.accountsRepository.updateAutoReimbursement(viewModel.account, autoPayProvider)
        }
    }
}

suspend fun AccountViewModel.fetchAccountPreferences(account: Account) = accountsRepository.accountPreferences(account)

/**
 * AccountViewModel.updateAutoPayment's call, in Kotlin: a Java block handing its continuation to a Unit suspend
 * function is resumed with the server's answer (a tail call), not Unit.
 */
fun AccountViewModel.launchAutoPayment(account: Account, type: AutoPaymentType) =
    refreshEvent.loadInScope(viewModelScope) { accountsRepository.updateAutoPayment(account, type) }
