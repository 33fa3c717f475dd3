package events

import androidx.fragment.app.Fragment
import util.FragmentExtensions

enum class FlowEvent { SwitchToDirectDeposit }

/** The steps of a form flow: the step reached ([step]) and the way back out of one. */
class FormFlow(private val fragment: Fragment) {
    var step: FlowEvent? = null

    fun navigateTo(event: FlowEvent, from: Int) {
        step = event
    }

    fun onBack(from: Int) = FragmentExtensions.popBackTo(from, fragment, true)
}
