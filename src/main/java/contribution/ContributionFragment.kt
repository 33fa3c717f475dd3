/*
 * Shows the funding calculator's accounts and its result. Each calculator value from the view
 * model is split into medical and other accounts: the option row shows only when medical ones
 * exist, and the others go into a new DependentAccountsAdapter set on the list. Each result value
 * goes to the summary view, and errors from both observers go to the host activity's handleError.
 * The calculator is loaded only when the view model holds no value yet.
 */
package contribution

import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.fundingCalculator.FundingCalculatorViewModel
import com.garvemex.fismobile.repository.model.contribution.CalculatorAccount
import databinding.FragmentContributionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.FragmentExtensions

/**
 * The funding calculator's dependent accounts (those not medical) to check, and the option row counting the medical
 * accounts too (shown when there are some); updating shows the limits of the chosen accounts.
 */
class ContributionFragment : Fragment(R.layout.fragment_contribution) {
    /**
     * Scoped to this fragment, so a recreated view finds the calculator already held and skips the
     * load at the end of onViewCreated.
     */
    val viewModel: FundingCalculatorViewModel by viewModel()
    var binding: FragmentContributionBinding? = null
    /**
     * Replaced on each calculator value; only the current adapter's selectedAccounts holds the
     * checks.
     */
    var dependentAdapter: DependentAccountsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = FragmentExtensions.baseActivity(this)
        // The local is not in scope in its own initializer, so the also block stores the binding
        // in the property; the observers use the non-null local.
        val binding = FragmentContributionBinding(view).also { binding = it }
        viewModel.calculator.observe(viewLifecycleOwner, { calculator ->
            val (medical, dependent) = calculator.accounts.partition { it.medical }
            // For example, accounts [A medical, B, C] give medical [A] and dependent [B, C]: the
            // option row shows and the list holds B and C.
            binding.optionRow.visibility = if (medical.isEmpty()) View.GONE else View.VISIBLE
            // A fresh adapter per calculator value starts with no account selected.
            dependentAdapter = DependentAccountsAdapter(dependent).also { binding.accountsList.adapter = it }
        }, onError = host::handleError)
        // Keeps the summary's current family setting when a new result is shown.
        viewModel.result.observe(viewLifecycleOwner, { binding.summary.showContribution(it, binding.summary.isFamily, false) }, onError = host::handleError)
        binding.updateButton.setOnClickListener(ClickRouter(13, this))
        if (viewModel.calculator.getValue() == null) viewModel.load()
    }
}

/** The accounts as check boxes; [selectedAccounts] are those checked. */
class DependentAccountsAdapter(private val accounts: List<CalculatorAccount>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled and emptied only by the check-box listener, in the order the boxes are checked.
     */
    val selectedAccounts = mutableListOf<CalculatorAccount>()

    override fun getItemCount() = accounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val account = accounts[position]
        (holder.itemView as CheckBox).run {
            // A recycled box still carries the listener of its previous account; clearing it first
            // keeps the isChecked assignment below from adding or removing that other account.
            setOnCheckedChangeListener(null)
            text = account.displayHeader
            // Membership uses the accounts' equals.
            isChecked = account in selectedAccounts
            setOnCheckedChangeListener { _, checked -> if (checked) selectedAccounts += account else selectedAccounts -= account }
        }
    }
}
