package auth

import android.content.Context
import app.profile.LoginViewModel
import app.provider.LoginProvider
import androidx.databinding.ObservableField
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.api.service.ApiUserService
import kotlinx.coroutines.flow.MutableSharedFlow
import mfa.MfaSession
import util.LoadableRequest
import util.SecureStorage
import util.suspendCall
import viewmodel.BaseViewModel

/**
 * The sign-in with username and password: remembers the last login (encrypted), and tracks the step and the
 * two-factor flow the server asks for.
 */
class SignInViewModel(
    private val users: ApiUserService,
    private val loginProvider: LoginProvider,
    private val session: Session
) : BaseViewModel() {
    enum class AuthStep { CREDENTIALS, CHALLENGE }

    @JvmField val lastUsername = ObservableField<String>(SecureStorage.get(LOGIN_KEY))
    @JvmField val username = ObservableField<String>(lastUsername.get())
    @JvmField val password = ObservableField<String>()
    @JvmField var authStep = AuthStep.CREDENTIALS
    @JvmField var mfaFlow: MfaSession.Flow? = null
    @JvmField val signInRequest = LoadableRequest<SignInResult>()
    @JvmField val challengeRequest = LoadableRequest<LoginViewModel.Challenge>()

    /** The login whose credentials are kept. */
    val login: String?
        get() = lastUsername.get()

    /** Tells after each sign-in whether a two-factor step must follow. */
    val mfaRequired = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Back to the credentials step. */
    fun reset() {
        authStep = AuthStep.CREDENTIALS
        mfaFlow = null
    }

    suspend fun signIn(): SignInResult {
        val result = users.signIn(
            mapOf("username" to username.get(), "password" to password.get(), "twoFaToken" to session.twoFaToken)
        )
        session.token = result.token
        if (result.mfaRequired) {
            authStep = AuthStep.CHALLENGE
            mfaFlow = MfaSession.Flow.values().find { it.name == result.mfaFlow }
        }
        mfaRequired.emit(result.mfaRequired)
        return result
    }

    suspend fun challenge(): LoginViewModel.Challenge =
        suspendCall { loginProvider.challenge(mapOf("username" to lastUsername.get()), it) }

    /** Keeps the last username for the next sign-in; nothing is kept without a [context] (a detached screen). */
    fun saveLogin(context: Context?) {
        if (context != null) SecureStorage.put(LOGIN_KEY, lastUsername.get().orEmpty())
    }

    companion object {
        const val LOGIN_KEY = "login"
    }
}
