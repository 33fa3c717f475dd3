package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.provider.HsaStatementsServiceHolder
import com.garvemex.fismobile.fragment.statement.StatementFragment
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.statement.StatementDeliveryType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import util.LoadableRequest

/** The statement delivery flow: the account's stored types, the chosen [deliveryType], its upload and the confirmation. */
class StatementDeliveryViewModel(private val services: HsaStatementsServiceHolder) : BaseViewModel() {
    val loadRequest = LoadableRequest<Set<StatementDeliveryType>>()
    val uploadRequest = LoadableRequest<Set<StatementDeliveryType>>()

    /** The chosen type, null until one is. */
    val deliveryState = MutableLiveData<StatementDeliveryType?>()

    /** Fires when the confirmation is done with. */
    val confirmationState = MutableLiveData<Unit>()

    var deliveryType: StatementDeliveryType?
        get() = deliveryState.value
        set(value) {
            deliveryState.value = value
        }

    suspend fun load(account: Account) = services.statementsGateway.deliveryTypes(account.flexAccountId)

    /** Sends the chosen type for StatementFragment's account. */
    fun upload() {
        val type = deliveryType ?: return
        uploadRequest.loadInScope(viewModelScope) {
            services.statementsGateway.updateDeliveryType(StatementFragment.selectedAccount.flexAccountId, type)
        }
    }

    fun done() {
        confirmationState.value = Unit
    }
}

/** The load request's block (a compiled suspend block): [account]'s stored delivery types. */
class LoadStatementDeliveryBlock(
    private val viewModel: StatementDeliveryViewModel,
    private val account: Account,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (Continuation<Set<StatementDeliveryType>>) -> Any? {
    override fun invoke(continuation: Continuation<Set<StatementDeliveryType>>): Any? =
        suspend { viewModel.load(account) }.startCoroutineUninterceptedOrReturn(continuation)
}
