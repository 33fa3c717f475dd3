package app.provider

import com.garvemex.fismobile.api.service.ContributionsService
import com.garvemex.fismobile.api.sma_service.ContributionsServiceGateway
import com.garvemex.fismobile.repository.model.contribution.Contribution
import com.garvemex.fismobile.repository.model.contributions.AccountDateBounds
import com.garvemex.fismobile.repository.model.contributions.ContributionForSubmit
import com.garvemex.fismobile.repository.model.contributions.toAccountDateBounds
import com.garvemex.fismobile.repository.model.contributions.toApiContributionForSubmit
import com.garvemex.fismobile.repository.model.contributions.toContribution
import retrofit2.await

/**
 * Provider class for handling "Contributions" data.
 *
 * This class is responsible for utilizing the regular UI calling service and the gateway (SMA)
 * calling service. It interacts with the relevant services to handle request and response data.
 *
 * @see ContributionsService
 * @see ContributionsServiceGateway
 * @property service The regular UI calling service (ContributionsService).
 * @property gateway The SMA calling service (ContributionsServiceGateway).
 */
class ContributionsProvider(private val service: ContributionsService, private val gateway: ContributionsServiceGateway) {

    /**
     * Returns null rather than an empty list when the call yields no body. The TTL is passed as a
     * Long here.
     */
    suspend fun getContributions(
        authToken: String,
        memberId: String,
        accountRefId: String,
        contributionsTtl: Long
    ): List<Contribution>? {

        val response =
            service.contributions(authToken, memberId, accountRefId, contributionsTtl).await()

        // A null body stays null. Each item is mapped one-to-one, so an empty list stays empty.
        return response?.map { it.toContribution() }
    }

    suspend fun getDateBounds(memberId: String): AccountDateBounds =
        service.getDateBounds(memberId).toAccountDateBounds()

    /**
     * Submits through the SMA gateway rather than the regular service, and takes the TTL as a
     * String. The gateway's reply is mapped back into a Contribution.
     */
    suspend fun addContribution(
        authToken: String,
        memberId: String,
        accountRefId: String,
        contributionsTtl: String,
        contribution: ContributionForSubmit
    ): Contribution =
        gateway.addContribution(
            authToken,
            memberId,
            accountRefId,
            contributionsTtl,
            contribution.toApiContributionForSubmit()
        ).toContribution()
}
