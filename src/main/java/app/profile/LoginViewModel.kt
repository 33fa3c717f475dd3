package app.profile

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.provider.LoginProvider
import app.provider.MfaAuthProvider
import mfa.VerificationType
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.api.service.ApiRegistrationService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import util.LoadableRequest
import util.Results
import util.suspendCall
import viewmodel.BaseViewModel
import viewmodel.LoginState

/**
 * The login and two-factor steps (TwoFaViewModel in its coroutines' debug metadata): the user's login state and activation,
 * the code's channel and challenge, the code check, and where to go once the code is accepted.
 */
class LoginViewModel(
    private val loginProvider: LoginProvider,
    private val mfaAuthProvider: MfaAuthProvider,
    private val registration: ApiRegistrationService,
    private val session: Session
) : BaseViewModel() {
    /** A challenge in progress: the code was sent by [type]. */
    data class Challenge(@JvmField val token: String?, val type: VerificationType?)

    class Verification {
        @JvmField val code = ObservableField("")
    }

    @JvmField val loginState = MutableLiveData<LoginState>()
    @JvmField val verification = Verification()
    @JvmField var challenge: Challenge? = null
    @JvmField val loginRequest = LoadableRequest<LoginState>()
    @JvmField val activationRequest = LoadableRequest<Unit>()
    @JvmField val activationUserRequest = LoadableRequest<Unit>()
    @JvmField val launcher = LoadableRequest<Any?>()

    /** The destination to open once the code is accepted; without one the login ends by signing in. */
    @JvmField var nextDestinationId: Int? = null

    /** Keeps the code-delivery screen on the back stack at the next continue. */
    @JvmField var keepCodeDeliveryScreen = false

    /** The channel chosen for the code. */
    @JvmField val verificationType = MutableLiveData<VerificationType>()

    /** The next code unlocks the locked account. */
    @JvmField var unlock = false

    internal var username: String? = null

    suspend fun login(username: String): LoginState {
        val pending = challenge
        if (pending?.token != null) {
            val code = verification.code.get().orEmpty()
            suspendCall<Any?> {
                if (pending.type == VerificationType.EMAIL) mfaAuthProvider.otpAuth(pending.token, code, it)
                else mfaAuthProvider.smsAuth(pending.token, code, it)
            }
            session.twoFaToken = pending.token
            challenge = null
            unlock = false
            verification.code.set("")
            return LoginState(false, false)
        }
        this.username = username
        return suspendCall<LoginState> { loginProvider.masterQuestion(username, it) }.also { loginState.value = it }
    }

    suspend fun activate(byEmail: Boolean) {
        registration.startActivation(mapOf("username" to username, "email" to byEmail))
        loginState.value = LoginState(false, byEmail)
    }

    suspend fun activateUser(username: String) = registration.activate(username)

    /** Sends a code by the chosen channel. */
    fun request2FA() = launcher.loadInScope(viewModelScope) {
        suspendCall<Any?> {
            if (unlock) request2FAInternalAccountUnlock(this, username, verificationType.value, "UNLOCK", 0, it)
            else request2FAInternal(this, username, verificationType.value, 0, it)
        }
    }

    companion object {
        /**
         * The code request in its compiled form: [Request2FAContinuation] keeps its state while the server
         * answers; the answer becomes the pending challenge.
         */
        @JvmStatic
        fun request2FAInternal(vm: LoginViewModel, username: String?, type: VerificationType?, mask: Int, completion: Continuation<Any?>): Any? {
            val state = (completion as? Request2FAContinuation)?.takeIf { it.label and Int.MIN_VALUE != 0 }
                ?.also { it.label -= Int.MIN_VALUE } ?: Request2FAContinuation(vm, completion)
            if (state.label == 0) {
                state.label = 1
                state.viewModel = vm
                state.result = vm.loginProvider.challenge(mapOf("username" to username, "type" to type?.name), state)
                if (state.result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            state.viewModel.challenge = Results.valueOf(state.result) as Challenge
            return state.viewModel.challenge
        }

        /** The same for a code that unlocks a locked account ([Request2FAAccountUnlockContinuation]). */
        @JvmStatic
        fun request2FAInternalAccountUnlock(vm: LoginViewModel, username: String?, type: VerificationType?, purpose: String?, mask: Int, completion: Continuation<Any?>): Any? {
            val state = (completion as? Request2FAAccountUnlockContinuation)?.takeIf { it.label and Int.MIN_VALUE != 0 }
                ?.also { it.label -= Int.MIN_VALUE } ?: Request2FAAccountUnlockContinuation(vm, completion)
            if (state.label == 0) {
                state.label = 1
                state.viewModel = vm
                state.result = vm.loginProvider.challenge(mapOf("username" to username, "type" to type?.name, "purpose" to purpose), state)
                if (state.result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            state.viewModel.challenge = Results.valueOf(state.result) as Challenge
            return state.viewModel.challenge
        }
    }
}

/** Runs the login step again for the last username. */
class LoginCoroutine(vm: LoginViewModel, c: Continuation<*>?) : util.SuspendCall({ vm.login(vm.username.orEmpty()) })
