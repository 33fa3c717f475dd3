/*
 * Saves the view model's selected carrier as a participant insurance. It does nothing when no
 * carrier is selected and throws if its uuid, name or brand is null.
 */
package app.insurance

import com.garvemex.fismobile.repository.model.quanotix.ParticipantInsurance

internal class SaveInsuranceCarrierCoroutine(private val viewModel: InsuranceProviderViewModel) {
    suspend operator fun invoke() {
        viewModel.selectedCarrier.get()?.apply {
            val insurance = ParticipantInsurance(
                uuid = uuid!!,
                id = carrierName!!,
                brand = carrierBrand!!,
                data = this
            )
            viewModel.insuranceRepository.saveInsurance(insurance)
        }
    }
}
