package clicks

import com.garvemex.fismobile.fragment.signup.SignUpVerificationConfirmationFragment
import com.garvemex.fismobile.fragment.signup.SignUpVerificationFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The verification dialog's send: sends the code. */
class VerificationClickAction(private val fragment: SignUpVerificationFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.proceed()
}

/** The dialog after a new code was sent: goes on to enter it. */
class ConfirmationClickAction(private val fragment: SignUpVerificationConfirmationFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.proceed()
}
