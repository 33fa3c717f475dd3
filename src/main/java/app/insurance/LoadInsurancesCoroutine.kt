/*
 * Fetches insurance carriers and keeps only those with both a brand and a name. It fills in a
 * default display name where one is missing, then groups them by carrier name. The result is
 * stored on the view model and returned.
 */
package app.insurance

import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.quanotix.InsuranceCarrier
import java.util.TreeMap

internal class LoadInsurancesCoroutine(private val viewModel: InsuranceProviderViewModel) {
    suspend operator fun invoke(): Map<String, List<InsuranceCarrier>> {
        val response = viewModel.providerRepository.fetchInsurances(10000)
        val insuranceCarriers = response.data.filter {
            !it.carrierBrand.isNullOrEmpty() && !it.carrierName.isNullOrEmpty()
        }.map {
            if (it.displayName == null) {
                it.copy(displayName = viewModel.application.getString(R.string.insurance_provider_no_plan))
            } else {
                it
            }
        }
        // TreeMap orders the carrier-name keys alphabetically. The !! cannot hit null because the
        // filter above dropped null or empty names.
        val insurances = TreeMap(insuranceCarriers.groupBy {
            it.carrierName!!
        })
        viewModel.carriersByName.set(insurances)
        return insurances
    }
}
