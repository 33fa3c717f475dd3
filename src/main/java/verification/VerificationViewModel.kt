package verification

import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.provider.RegistrationProvider
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.api.service.ApiRegistrationService
import com.garvemex.fismobile.repository.model.registration.Employer
import com.garvemex.fismobile.repository.model.registration.Registration
import kotlin.coroutines.Continuation
import util.LoadableRequest
import util.SuspendCall
import util.suspendCall
import viewmodel.BaseViewModel

/**
 * The sign-up shared by its screens: the employer found for the answer to the employer question, the
 * employee's answers, the registration and its verification code.
 */
class VerificationViewModel(private val provider: RegistrationProvider, private val service: ApiRegistrationService) : BaseViewModel() {
    class Code {
        @JvmField val text = ObservableField("")
    }

    /** The code typed in, and the dialog that sends it while it shows. */
    class Verification {
        @JvmField val code = Code()
        var dialog: DialogFragment? = null

        fun dismissDialog() {
            dialog?.dismissAllowingStateLoss()
            dialog = null
        }
    }

    @JvmField val verification = Verification()
    @JvmField val employerName = ObservableField("")
    @JvmField val employeeId = ObservableField("")
    @JvmField val lastName = ObservableField("")

    /** Whether the employer question has an answer to look up. */
    val search = MutableLiveData<Boolean>()

    /** The employers matching the employer question's answer. */
    @JvmField val employersRequest = LoadableRequest<List<Employer>>()
    @JvmField val registerRequest = LoadableRequest<Registration>()

    /** Sends the code (VerificationCoroutine). */
    @JvmField val launcher = LoadableRequest<Any?>()
    @JvmField val verifyRequest = LoadableRequest<Registration>()

    var employer: Employer? = null
    var registration: Registration? = null

    suspend fun employers(): List<Employer> =
        suspendCall<List<Employer>> { provider.employers(employerName.get(), it) }.also { employer = it.firstOrNull() }

    fun submit() = registerRequest.loadInScope(viewModelScope) { register() }

    private suspend fun register() =
        service.register(mapOf("employerId" to employer?.id, "employeeId" to employeeId.get(), "lastName" to lastName.get()))
            .also { registration = it }

    suspend fun sendCode() = service.sendCode(registration!!.id).also { registration = it }

    /** Checks the typed code; a wrong one ends the registration on the server, so it is dropped here too. */
    fun verifyCode() = verifyRequest.loadInScope(viewModelScope) {
        try {
            service.verify(registration!!.id, mapOf("code" to verification.code.text.get().orEmpty())).also { registration = it }
        } catch (e: ApiException) {
            registration = null
            throw e
        }
    }

    /** Registers again with the same answers and sends a new code. */
    fun resendCode() = verifyRequest.loadInScope(viewModelScope) {
        verification.code.text.set("")
        register()
        sendCode()
    }
}

/** Looks up the employers for the employer question's answer. */
class VerificationEffect(vm: VerificationViewModel, c: Continuation<*>?) : SuspendCall({ vm.employers() })

/** Sends a (new) verification code for the registration. */
class VerificationCoroutine(vm: VerificationViewModel, c: Continuation<*>?) : SuspendCall({ vm.sendCode() })
