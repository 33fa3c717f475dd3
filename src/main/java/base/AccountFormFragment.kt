package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import events.FormFlow
import util.FragmentExtensions
import util.resolveViewModel
import viewmodel.AccountPreferencesViewModel

/**
 * A step of the account forms, shown in the profile or in the onboarding flow; in onboarding it follows the saved
 * profile ([observeProfile]) and shows the onboarding texts ([configureViews]).
 */
abstract class AccountFormFragment : Fragment() {
    val viewModel by lazy { resolveViewModel(AccountPreferencesViewModel::class, { requireActivity() }, null) }
    val flow = FormFlow(this)
    open val isDemoMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A profile saved by an earlier visit is not this form's answer.
        viewModel.profileRequest.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (FragmentExtensions.currentGraphId(this) == R.id.onboarding_graph) {
            observeProfile()
            configureViews()
        }
    }

    abstract fun observeProfile()

    abstract fun configureViews()
}
