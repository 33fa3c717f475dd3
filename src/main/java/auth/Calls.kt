package auth

import kotlin.coroutines.Continuation
import util.SuspendCall

/** A sign-in with the credentials of the view model. */
class SignInCall(vm: SignInViewModel, c: Continuation<*>?) : SuspendCall({ vm.signIn() })

/** The sign-in that follows an activation of the account. */
class SignInResetCall(vm: SignInViewModel, c: Continuation<*>?) : SuspendCall({ vm.signIn() })

/** A new two-factor challenge: a new code by the channel used last. */
class ChallengeCall(vm: SignInViewModel, c: Continuation<*>?) : SuspendCall({ vm.challenge() })

/** Confirms the user's profile. */
class ProfileSubmitCall(vm: ProfileViewModel, c: Continuation<*>?) : SuspendCall({ vm.submit() })

/** The server's answer to a sign-in: a session token, or the two-factor flow it asks for. */
data class SignInResult(
    val token: String? = null,
    val mfaRequired: Boolean = false,
    val mfaFlow: String? = null,
    val profileConfirmed: Boolean = false,
    val onboarded: Boolean = false
)
