package contributions

import com.garvemex.fismobile.fragment.contribution.MakeContributionViewModel
import com.garvemex.fismobile.repository.model.account.Account
import kotlin.coroutines.Continuation
import util.SuspendCall

/** Submits the view model's contribution to [account] (a block for the view model's launcher). */
class SubmitContribution(model: MakeContributionViewModel, account: Account, completion: Continuation<*>?) :
    SuspendCall({ model.submit(account) })
