/*
 * Shows the auto-payment preference as a two-option radio group inside an
 * AccountPreferencesFragment, sharing that parent's AccountViewModel. Once the view exists it
 * wires the back and save buttons. It observes refreshEvent to notify the parent and accountEvent
 * to pick the checked option from the account's MCC flags. It then starts fetchAccountPreferences,
 * whose result arrives through accountEvent. Spinner and error display for both events go to the
 * base fragment.
 */
package account.preferences

import app.ui.listeners.ClickRouter
import util.hasAllFlags
import util.requireBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.AccountDetailsMccFlags
import app.click.FragmentActionListener
import databinding.FragmentAccountPreferencesAutoPaymentBinding

class AutoPaymentFragment : AccountPreferencesBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why the observers reach views
     * through safe calls.
     */
    var binding: FragmentAccountPreferencesAutoPaymentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_preferences_auto_payment, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.backButton?.setOnClickListener(FragmentActionListener(this, 0))

        // Observe the refresh event.
        getViewModel().refreshEvent.observe(
                viewLifecycleOwner,
                {
                    // The cast throws if this fragment is not hosted directly by an
                    // AccountPreferencesFragment.
                    val nc = parentFragment as AccountPreferencesFragment
                    nc.onChildUpdated(this)
                },
                requireBaseFragment()::showSpinner,
                requireBaseFragment()::hideSpinner,
                { error ->
                    requireBaseFragment().handleError(error = error)
                }
        )

        // Setup save button.
        binding?.saveButton?.setOnClickListener(ClickRouter(4, this))

        // Observe the account update.
        getViewModel().accountEvent.observe(
                viewLifecycleOwner,
                { account ->
                    if (account != null) {
                        // A null account keeps the one already stored, so the radio buttons below
                        // still reflect the last known account.
                        getViewModel().account = account
                    }
                    binding?.let {
                        // Initialize the page views based on selected account and flags.
                        it.radioGroup.setOnCheckedChangeListener(TypefaceCheckedListener())
                        // The claims-crossover flag checks option one; without it, option two is
                        // checked.
                        if (hasAllFlags(getViewModel().account.mccFlags, AccountDetailsMccFlags.MccFlagsClaimsCrossover.code)) {
                            binding?.optionOneButton?.isChecked = true
                        } else {
                            binding?.optionTwoButton?.isChecked = true
                        }
                    }
                },
                requireBaseFragment()::showSpinner,
                requireBaseFragment()::hideSpinner,
                { error ->
                    requireBaseFragment().handleError(error = error)
                }
        )

        // Start the fetch accounts api call.
        getViewModel().let { viewModel ->
            val account = getViewModel().account
            // Runs in the view model's scope with the account captured just before launch; the
            // outcome reaches the accountEvent observer registered above.
            viewModel.accountEvent.loadInScope(viewModel.viewModelScope) {
                viewModel.fetchAccountPreferences(account)
            }
        }
    }

    /** The view model as a property, as ClickRouter reads it. */
    val viewModel: AccountViewModel @JvmName("viewModel") get() = getViewModel()

    /**
     * The viewModel property delegates here; its getter carries a JVM name because its default
     * getter name would clash with this method.
     */
    fun getViewModel(): AccountViewModel {
        return (parentFragment as AccountPreferencesFragment).viewModel
    }

    override fun onDestroyView() {
        // Cleared before the view is destroyed so no later callback keeps the old view hierarchy
        // reachable.
        binding = null
        super.onDestroyView()
    }
}
