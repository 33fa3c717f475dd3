package app.profile

import androidx.lifecycle.viewModelScope
import app.provider.EmployeeProvider
import com.garvemex.fismobile.repository.model.profile.Dependent
import com.garvemex.fismobile.repository.model.profile.ProfileUser
import permissions.Permissions
import util.LoadableRequest
import viewmodel.BaseViewModel
import viewmodel.SingleEvent

/** The participant's profile, shared by the screens of the main activity. */
class ProfileViewModel(private val employeeProvider: EmployeeProvider) : BaseViewModel() {
    /** A tapped dependent row (AccountMenuClickListener kind 2). */
    @JvmField val dependentClicks = SingleEvent<Dependent>()

    @JvmField val profileRequest = LoadableRequest<ProfileUser>()

    /** What the loaded profile allows. */
    @JvmField var permissions = Permissions(emptyList())

    fun load() = update { employeeProvider.profile() }

    /** Saves the given fields; the answer is the profile shown. */
    fun save(changes: Map<String, Any?>) = update { employeeProvider.updateProfile(changes) }

    private fun update(call: suspend () -> ProfileUser) =
        profileRequest.loadInScope(viewModelScope) { call().also { permissions = Permissions(it.permissions) } }
}
