package app.profile.dependents

import com.garvemex.fismobile.fragment.profile.EditDependentFragment
import com.garvemex.fismobile.repository.model.account.Account

/** Tells the edit screen's form which accounts are checked now. */
class SelectionChangedCallback(private val fragment: EditDependentFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.form.accounts = fragment.accountAdapter.selectedAccounts.map { (it as Account).flexAccountId }
    }
}
