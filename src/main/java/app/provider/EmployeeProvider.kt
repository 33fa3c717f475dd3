package app.provider

import com.garvemex.fismobile.api.service.ApiEmployeeService
import com.garvemex.fismobile.repository.model.profile.ProfileUser
import participant.ParticipantService

/** The participant's profile; each answer also refreshes the feature flags it carries. */
class EmployeeProvider(private val service: ApiEmployeeService, private val participantService: ParticipantService) {
    suspend fun profile() = remember(service.profile())

    suspend fun updateProfile(changes: Map<String, Any?>) = remember(service.updateProfile(changes))

    private fun remember(user: ProfileUser) = user.also { participantService.flags = it.featureFlags }
}
