package contributiongraph

import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.garvemex.fismobile.repository.model.account.Account

/** The account a new contribution starts with. */
data class ContributionGraphArgs(val account: Account?) : NavArgs {
    fun toBundle() = bundleOf("account" to account)
}
