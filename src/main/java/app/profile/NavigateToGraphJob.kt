package app.profile

import com.garvemex.fismobile.repository.model.reimbursement.ReimbursementMethod
import kotlin.coroutines.Continuation
import util.SuspendCall

/**
 * Enters the two-factor gate of the protected graph [graphId]: the accepted code opens it. The answer is the graph,
 * for the screen to start the code steps.
 */
class NavigateToGraphJob(vm: LoginViewModel, graphId: Int, c: Continuation<*>?) : SuspendCall({
    vm.nextDestinationId = graphId
    graphId
})

/** Saves the form's reimbursement method (not direct deposit, which goes through its account form). */
class ReimbursementUpdateJob(vm: AccountFormViewModel, c: Continuation<*>?) : SuspendCall({
    vm.accountService.updateProfile(mapOf("reimbursementMethod" to (vm.formState.reimbursementMethod ?: ReimbursementMethod.UNSPECIFIED).name))
})
