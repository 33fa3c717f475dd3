package events

import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import util.FragmentExtensions

enum class FlowEvent { SwitchToDirectDeposit }

/** The steps of a form flow: the step reached ([step]) and the way out of one (in onboarding, on to its next step). */
class FormFlow(private val fragment: Fragment) {
    var step: FlowEvent? = null

    fun navigateTo(event: FlowEvent, from: Int) {
        step = event
    }

    fun onBack(from: Int) = if (step == FlowEvent.SwitchToDirectDeposit) FragmentExtensions.navigate(fragment, R.id.onboarding_medicine_cabinet_fragment)
        else FragmentExtensions.popBackTo(from, fragment, true)
}
