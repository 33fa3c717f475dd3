/*
 * Shows the auto-reimbursement preference as a two-option radio group, using the AccountViewModel
 * owned by the parent AccountPreferencesFragment. After the view is created it wires the back and
 * save buttons. It observes reimbursementEvent to tell the parent this child updated, and
 * accountEvent to choose the checked option from internalFlexAcctOptions. Finally it starts
 * fetchAccountPreferences, whose result flows back through accountEvent.
 */
package account.preferences

import app.click.FragmentClickListener
import util.hasAllFlags
import util.requireBaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.InternalFlexAcctOptions
import databinding.FragmentAccountPreferencesAutoReimbursementBinding
import app.click.FragmentActionListener

class AutoReimbursementFragment : AccountPreferencesBaseFragment() {

    /**
     * Holds views only while the view exists; null outside onCreateView to onDestroyView, hence
     * the safe calls in observers.
     */
    var binding: FragmentAccountPreferencesAutoReimbursementBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_preferences_auto_reimbursement, container, false)
        // Non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.backButton?.setOnClickListener(FragmentActionListener(this, 1))

        // Observe the refresh event.
        getViewModel().reimbursementEvent.observe(
                viewLifecycleOwner,
                {
                    // The parent is told through reimbursementEvent, not refreshEvent as on the
                    // auto-payment screen; the cast throws under any other parent type.
                    val nc = parentFragment as AccountPreferencesFragment
                    nc.onChildUpdated(this)
                },
                requireBaseFragment()::showSpinner,
                requireBaseFragment()::hideSpinner,
                { error -> requireBaseFragment().handleError(error = error) }
        )

        // Setup save button.
        binding?.saveButton?.setOnClickListener(FragmentClickListener(this, 1))

        // Observe the account update.
        getViewModel().accountEvent.observe(
                viewLifecycleOwner,
                { account ->
                    if (account != null) {
                        // A null account leaves the stored account unchanged, and the buttons are
                        // then set from that stored one.
                        getViewModel().account = account
                    }
                    binding?.let {
                        // Initialize the page views based on selected account and flags.
                        it.radioGroup.setOnCheckedChangeListener(TypefaceCheckedListener())
                        // This is the reverse of the crossover screen: the auto-pay provider flag
                        // checks option two, and its absence checks option one.
                        if (hasAllFlags(getViewModel().account.internalFlexAcctOptions, InternalFlexAcctOptions.InternalFlexAcctOptionsAutoPayProvider.code)) {
                            binding?.optionTwoButton?.isChecked = true
                        } else {
                            binding?.optionOneButton?.isChecked = true
                        }
                    }
                },
                requireBaseFragment()::showSpinner,
                requireBaseFragment()::hideSpinner,
                { error -> requireBaseFragment().handleError(error = error) }
        )

        // Start the fetch accounts api call.
        getViewModel().let { viewModel ->
            val account = getViewModel().account
            // The fetch uses the account read just before launch and runs in the view model's
            // scope; accountEvent's observer above receives the result.
            viewModel.accountEvent.loadInScope(viewModel.viewModelScope) {
                viewModel.fetchAccountPreferences(account)
            }
        }
    }

    /**
     * Every access goes through the parent fragment, so it must only be called while this fragment
     * is attached to it.
     */
    fun getViewModel(): AccountViewModel {
        return (parentFragment as AccountPreferencesFragment).viewModel
    }

    override fun onDestroyView() {
        // Released before the superclass tears the view down.
        binding = null
        super.onDestroyView()
    }
}
