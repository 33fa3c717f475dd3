package conditions

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.provider.ConditionsProvider
import com.garvemex.fismobile.api.sma_service.ConditionsService
import com.garvemex.fismobile.repository.model.condition.VendorCondition
import util.suspendCall
import viewmodel.BaseViewModel
import viewmodel.LoadState

/** The vendor's chronic conditions and the participant's selection, saved on every change. */
class VendorConditionsViewModel(private val provider: ConditionsProvider, private val service: ConditionsService) : BaseViewModel() {
    @JvmField val selectedConditions = ObservableField<Set<VendorCondition>>()

    /** The vendor's conditions, then the participant's saved ones. */
    val conditionsRequest = LoadState<Pair<List<VendorCondition>, List<VendorCondition>>>()
    val saveRequest = LoadState<List<VendorCondition>>()

    fun load() = conditionsRequest.loadInScope(viewModelScope) {
        suspendCall<List<VendorCondition>> { provider.getVendorConditions(it) } to service.getParticipantConditions()
    }

    /** Adds or removes [condition]; a changed selection is saved. */
    fun check(condition: VendorCondition, checked: Boolean) {
        val current = selectedConditions.get().orEmpty()
        val next = if (checked) current + condition else current - condition
        if (next == current) return
        selectedConditions.set(next)
        saveRequest.loadInScope(viewModelScope) { service.saveParticipantConditions(next.toList()) }
    }
}
