package shared

import viewmodel.BaseViewModel
import viewmodel.SingleEvent

/** The activity's record of finished flows: [confirm] tells observers of [confirmed] that a change was saved. */
class Navigator : BaseViewModel() {
    val confirmed = SingleEvent<Unit>()

    fun confirm() = confirmed.post(Unit)
}
