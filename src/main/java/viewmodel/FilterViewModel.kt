/*
 * Loads the repository's accounts and keeps those that filterType includes, publishing the list
 * through accountsLiveData.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.AccountsFilterType
import data.AccountsRepository
import filters.includes
import util.LoadableRequest

/** The participant's accounts that [filterType] shows, loaded on creation and on [load]. */
class FilterViewModel(val filterType: AccountsFilterType, private val repository: AccountsRepository) : BaseViewModel() {
    val accountsLiveData = LoadableRequest<List<Account>>()

    /**
     * accountsLiveData must stay declared above this block: properties initialize in order, so
     * load needs it already built.
     */
    init {
        load()
    }

    fun load() = accountsLiveData.loadInScope(viewModelScope) { repository.accounts().filter(filterType::includes) }
}
