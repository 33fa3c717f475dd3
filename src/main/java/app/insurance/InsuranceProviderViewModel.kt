package app.insurance

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.provider.ParticipantProvider
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.sma_service.InsuranceService
import com.garvemex.fismobile.repository.model.quanotix.InsuranceCarrier
import com.garvemex.fismobile.repository.model.quanotix.ParticipantInsurance
import util.LoadableRequest
import viewmodel.BaseViewModel

/**
 * The insurance carrier search: the plans grouped by carrier name, the [searchMode] that lists the carriers or the
 * plans of [selectedCarrierName], and the chosen plan [selectedCarrier] that [submit] saves as the participant's.
 */
class InsuranceProviderViewModel(
    val application: Application,
    val providerRepository: InsuranceService,
    val insuranceRepository: ParticipantProvider,
) : BaseViewModel() {
    @JvmField var searchMode = SearchMode.CARRIER
    @JvmField val carriersByName = ObservableField<Map<String, List<InsuranceCarrier>>>()
    @JvmField val selectedCarrierName = ObservableField<String>()
    @JvmField val selectedCarrier = ObservableField<InsuranceCarrier>()

    /** The graph a saved choice returns to; 0 only leaves the carrier graph. */
    var returnDirection = 0
    val loading = LoadableRequest<Map<String, List<InsuranceCarrier>>>()
    val saving = LoadableRequest<Unit>()

    fun load() = loading.loadInScope(viewModelScope) { LoadInsurancesCoroutine(this)() }

    /** ClickRouter 24: saves the chosen plan, then returns to [returnDirection]. */
    fun submit(navController: NavController) = saving.loadInScope(viewModelScope) {
        SaveInsuranceCarrierCoroutine(this)()
        if (returnDirection == 0) navController.popBackStack(R.id.insurance_carrier_graph, true)
        else navController.navigate(returnDirection, null, NavOptions.Builder().setPopUpTo(returnDirection, true).build())
        Unit
    }

    enum class SearchMode { CARRIER, PLAN }
}

internal suspend fun ParticipantProvider.saveInsurance(insurance: ParticipantInsurance) = setInsurance(insurance)
