/*
 * Holds a Boolean status, exposed read-only as a StateFlow and starting at false, plus a Unit
 * event, alongside the accounts repository.
 */
package app.fenlario

import data.AccountsRepository
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import base.LiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FenlaRioViewModel(
    val accountsRepository: AccountsRepository
) : BaseViewModel() {
    private val _status = MutableStateFlow(false)
    val status: StateFlow<Boolean> = _status.asStateFlow()

    val event: LiveEvent<Unit> = createEvent()

    init {
        createEvent<Unit>()
    }

    fun setStatus(newStatus: Boolean) {
        // The write runs in a launched coroutine, so status may still hold the old value right
        // after setStatus returns.
        viewModelScope.launch {
            _status.value = newStatus
        }
    }
}
