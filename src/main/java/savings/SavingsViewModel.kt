package savings

import androidx.lifecycle.viewModelScope
import app.provider.PharmacyProvider
import com.garvemex.fismobile.repository.model.pharmacy.SavingsCard
import com.garvemex.fismobile.repository.model.pharmacy.SavingsItem
import util.LoadableRequest
import util.suspendCall
import viewmodel.BaseViewModel
import viewmodel.LoadState

/** The savings offers for a prescription, the one at [index] chosen. */
class SavingsOffers : LoadableRequest<List<SavingsItem>>() {
    var index = 0

    fun current() = getValue()?.getOrNull(index)
}

/** The savings screens: a prescription's offers and the GoodBuy saving card. */
class SavingsViewModel(private val provider: PharmacyProvider) : BaseViewModel() {
    val savings = SavingsOffers()
    val selection get() = savings
    val card = LoadState<SavingsCard>()

    fun load(rxNumber: String, radius: Int) = savings.loadInScope(viewModelScope) { suspendCall { provider.savings(rxNumber, radius, it) } }

    fun loadCard() = card.loadInScope(viewModelScope) { suspendCall { provider.savingsCard(it) } }
}
