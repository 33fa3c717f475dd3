/*
 * View models for an account's statement and tax-form delivery preferences, sharing one base that
 * holds the current value in a LoadableRequest. Loading runs the loader each subclass passes to
 * the constructor. An update runs a gateway call through the same request. Both run in
 * viewModelScope, so they are cancelled when the view model is cleared. Every gateway call is
 * keyed by the account's flexAccountId.
 */
package delivery

import androidx.lifecycle.viewModelScope
import app.provider.HsaStatementsServiceHolder
import app.provider.HsaTaxFormsServiceHolder
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.statement.StatementDeliveryType
import com.garvemex.fismobile.repository.model.taxForm.TaxFormType
import util.LoadableRequest
import viewmodel.BaseViewModel

/** An account's delivery preference of type [T]: loaded with [load], and as it stands after each update. */
abstract class DeliveryPreferenceViewModel<T : Any>(private val load: suspend (Account) -> T) : BaseViewModel() {
    val preferences = LoadableRequest<T>()

    fun loadPreferences(account: Account) = preferences.loadInScope(viewModelScope) { load(account) }

    /**
     * The update uses the same preferences request as the load, so the gateway's answer to the
     * change becomes the value read from preferences.
     */
    protected fun update(change: suspend () -> T) = preferences.loadInScope(viewModelScope, change)
}

class StatementsDeliveryPreferenceViewModel(private val services: HsaStatementsServiceHolder) :
    DeliveryPreferenceViewModel<Set<StatementDeliveryType>>({ services.statementsGateway.deliveryTypes(it.flexAccountId) }) {
    fun updateDeliveryType(account: Account, type: StatementDeliveryType) =
        update { services.statementsGateway.updateDeliveryType(account.flexAccountId, type) }
}

class TaxFormsDeliveryPreferenceViewModel(private val services: HsaTaxFormsServiceHolder) :
    DeliveryPreferenceViewModel<TaxFormType>({ services.taxFormsGateway.deliveryType(it.flexAccountId) }) {
    fun updateDeliveryType(account: Account, type: TaxFormType) =
        update { services.taxFormsGateway.updateDeliveryType(account.flexAccountId, type) }
}
