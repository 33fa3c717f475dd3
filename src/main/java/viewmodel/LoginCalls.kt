package viewmodel

import app.profile.LoginViewModel
import kotlin.coroutines.Continuation
import util.SuspendCall

/** Starts the activation of the account (sent by e-mail when [activationFlag]). */
class ActivationCall(vm: LoginViewModel, activationFlag: Boolean, c: Continuation<*>?) : SuspendCall({ vm.activate(activationFlag) })

/** Completes the activation of [username]. */
class ActivationUserCall(vm: LoginViewModel, username: String, c: Continuation<*>?) : SuspendCall({ vm.activateUser(username) })

/** The login step: checks the code of a pending challenge, else asks the server about [username]. */
class LoginCall(vm: LoginViewModel, username: String, c: Continuation<*>?) : SuspendCall({ vm.login(username) })
