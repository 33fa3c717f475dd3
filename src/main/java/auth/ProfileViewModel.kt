package auth

import com.garvemex.fismobile.api.service.ApiUserService
import util.LoadableRequest
import viewmodel.BaseViewModel

/** The confirmation of the user's profile (contact details, terms and privacy) before the first use. */
class ProfileViewModel(private val users: ApiUserService) : BaseViewModel() {
    @JvmField val submitRequest = LoadableRequest<Unit>()

    suspend fun submit() = users.confirmProfile()
}
