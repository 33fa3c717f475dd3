package contribution

import androidx.lifecycle.Observer
import com.garvemex.fismobile.fragment.contribution.MakeContributionFragment
import com.garvemex.fismobile.repository.model.MakeContribution

/** Sets the contribution's account to the one picked (a pair of flexAccountId and displayHeader). */
class AccountSelectionObserver(private val fragment: MakeContributionFragment, private val contribution: MakeContribution) :
    Observer<Pair<String, String>> {
    override fun onChanged(value: Pair<String, String>) {
        contribution.account.set(fragment.viewModel.accounts.first { it.flexAccountId == value.first })
        fragment.render()
    }
}
