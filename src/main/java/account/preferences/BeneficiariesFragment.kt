/*
 * Shows an account's primary and contingent beneficiaries in a list and handles adding new ones,
 * masking the account number and the save rules for share edits. Data flows from the
 * activity-shared BeneficiariesViewModel: onResume asks it for account info, and onViewCreated
 * asks it for beneficiaries and observes each result. Each result writes fragment fields and then
 * pushes flags into the view model's state, naming the changed binding field by id. Reloads clear
 * the adapter and the oldBeneficiaries snapshot before loading again, so the copies are not added
 * twice. updateBeneficiaries turns typed shares into the state's canSave flag.
 */
package account.preferences

import app.click.FragmentClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.model.ApiUpdatedBeneficiariesRequest
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.OldViewBeneficiaries
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries
import com.garvemex.fismobile.repository.model.account.toOldViewBeneficiaries
import util.navigate
import util.requireBaseFragment
import databinding.FragmentViewBeneficiariesBinding
import formatting.mask
import util.resolveViewModel as getSharedViewModel
import ui.showError
import beneficiaries.BeneficiariesViewModel

class BeneficiariesFragment : Fragment() {
    private var binding: FragmentViewBeneficiariesBinding? = null
    /**
     * True while the account number view shows the masked form; each toggleAccountNumber call
     * flips it.
     */
    private var isMasked = false
    /**
     * Set by the primary observer and read by updateBeneficiaries to decide which percentage
     * totals must reach 100.
     */
    var hasPrimaryBeneficiaries = false
    var hasContingentBeneficiaries = false
    private var hasAccountNumber = false
    /**
     * Null until the first primary result arrives; updateSubmitState treats null as 0.
     */
    @JvmField var primaryCount: Int? = null
    @JvmField var contingentCount: Int? = null
    /**
     * Copies of every loaded beneficiary, from both the primary and contingent results, in arrival
     * order.
     */
    @JvmField val oldBeneficiaries = arrayListOf<OldViewBeneficiaries>()
    @JvmField val updatedBeneficiaries = arrayListOf<ApiUpdatedBeneficiariesRequest>()
    /**
     * Throws if the arguments lack an Account under "ACCOUNT_KEY"; NONE mode assumes it is only
     * read on the main thread.
     */
    val account by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<Account>("ACCOUNT_KEY")!!
    }
    @JvmField val beneficiaries = arrayListOf<ViewBeneficiaries>()
    /**
     * Null before onViewCreated installs the adapter and after onDestroyView clears the binding,
     * so the calls through it are then skipped.
     */
    val beneficiaryAdapter: BeneficiariesAdapter?
        get() = binding?.beneficiariesList?.adapter as? BeneficiariesAdapter
    @JvmField val beneficiaryTypeCounts = mutableListOf<Int>()
    @JvmField var editingPosition: Int? = 0
    @JvmField var primaryPercentTotal: Int? = 0
    @JvmField var contingentPercentTotal: Int? = 0

    // Shared with the hosting activity.
    val viewModel: BeneficiariesViewModel by lazy {
        // Scoped to the activity's store, so the contingent and adding flags set here are on the
        // same instance after navigating away.
        getSharedViewModel(BeneficiariesViewModel::class, { activity as ViewModelStoreOwner }, null)
    }
    @JvmField val addEnabled = true
    @JvmField val deleteHidden = true
    @JvmField val defaultEditable = true
    private val canSave = true

    /**
     * Sets the flags before navigating, so they are already on the shared model when the add
     * screen opens; no preselected beneficiary is passed.
     */
    fun onAddPrimaryClicked() {
        viewModel.setContingent(false)
        viewModel.setAdding(true)
        navigate(
            R.id.add_beneficiary_fragment,
            AddBeneficiaryFragmentArgs(account, null).toBundle()
        )
    }

    fun onAddContingentClicked() {
        viewModel.setContingent(true)
        viewModel.setAdding(true)
        navigate(
            R.id.add_beneficiary_fragment,
            AddBeneficiaryFragmentArgs(account, null).toBundle()
        )
    }

    /**
     * Adding is switched off only when both kinds have at least three entries; for example, three
     * primary and two contingent keeps canAddBeneficiary true.
     */
    private fun updateSubmitState() {
        // Elvis binds tighter than >=, so each side reads as (count ?: 0) >= 3.
        if (primaryCount ?: 0 >= 3 && contingentCount ?: 0 >= 3) {
            viewModel.state.value?.apply {
                canAddBeneficiary = false
                notifyPropertyChanged(9)
            }
        } else {
            viewModel.state.value?.apply {
                canAddBeneficiary = true
                notifyPropertyChanged(9)
            }
        }
    }

    /**
     * Both branches set the same icon tint, and only the icon and text differ; the raw number is
     * always re-read from the view model state, not from the view.
     */
    fun toggleAccountNumber() {
        val state = viewModel.state.value
        if (isMasked) {
            isMasked = false
            // Shows the stored number unmasked; a null state leaves the text null.
            binding?.accountNumber?.text = state?.accountNumber
            binding?.accountMaskIcon?.setImageResource(R.drawable.ic_show)
            val color = ContextCompat.getColor(requireContext(), R.color.dark_gray)
            binding?.accountMaskIcon?.setColorFilter(color)
        } else {
            isMasked = true
            binding?.accountNumber?.text =
                mask(state?.accountNumber)
            binding?.accountMaskIcon?.setImageResource(R.drawable.ic_hidden)
            val color = ContextCompat.getColor(requireContext(), R.color.dark_gray)
            binding?.accountMaskIcon?.setColorFilter(color)
        }
    }

    /**
     * Empties the list and snapshot first, so rows from the old load are not shown or copied again
     * when the new results arrive.
     */
    fun reloadBeneficiaries() {
        oldBeneficiaries.clear()
        beneficiaryAdapter?.beneficiaries = emptyList()
        viewModel.loadBeneficiaries(account)
        beneficiaryAdapter?.percentMode = false
        // Redraws at once, so the emptied list and the percentMode change show while the load
        // runs.
        beneficiaryAdapter?.notifyDataSetChanged()
    }

    /** Rebinds the rows for the totals of typed shares; the rows keep their views, so the one typed in keeps focus. */
    fun updateViewTotals() {
        beneficiaryAdapter?.run { notifyItemRangeChanged(0, itemCount, true) }
    }

    /**
     * Rebuilds the local list from the given rows and recomputes the share totals that gate
     * saving; the two counts are stored primary first, then contingent.
     */
    fun updateBeneficiaries(viewBeneficiarie: List<ViewBeneficiaries>) {
        beneficiaries.clear()
        beneficiaryTypeCounts.clear()
        val primary = viewBeneficiarie.filter { it.beneficiaryTypeCde == 1 }
        beneficiaryTypeCounts.add(primary.size)
        val contingent = viewBeneficiarie.filter { it.beneficiaryTypeCde == 2 }
        beneficiaryTypeCounts.add(contingent.size)
        // A null percentage counts as 0; for example, primary shares of 60 and 40 give 100.
        primaryPercentTotal = primary.sumOf { it.percentage ?: 0 }
        contingentPercentTotal = contingent.sumOf { it.percentage ?: 0 }
        // canSave is always true here, so each branch yields true or false; when a kind is
        // present, its total must equal exactly 100. For example, with both present, primary 100
        // and contingent 50 give false. With no beneficiaries of either kind, saving is off.
        val save = when {
            hasPrimaryBeneficiaries && hasContingentBeneficiaries -> {
                if (primaryPercentTotal == 100 && contingentPercentTotal == 100) canSave else !canSave
            }
            hasPrimaryBeneficiaries -> {
                if (primaryPercentTotal == 100) canSave else !canSave
            }
            hasContingentBeneficiaries -> {
                if (contingentPercentTotal == 100) canSave else !canSave
            }
            else -> {
                !canSave
            }
        }
        viewModel.state.value?.apply {
            // Inside apply, canSave names the state's property, not the fragment's constant.
            canSave = save
            notifyPropertyChanged(52)
        }
        beneficiaries += viewBeneficiarie
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the binding until onDestroyView; lifecycleOwner ties binding updates to the view's
        // lifecycle, not the fragment's.
        return FragmentViewBeneficiariesBinding.inflate(inflater, container, false).also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            binding = it
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Reset so that the toggle run on the next account info result switches to the masked
        // form.
        isMasked = false
        viewModel.loadAccountInfo(account)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the account header into state before any load result arrives.
        viewModel.state.value?.apply {
            accountName = account.displayHeader
            notifyPropertyChanged(4)
        }
        oldBeneficiaries.clear()
        beneficiaryAdapter?.beneficiaries = emptyList()
        // The adapter is created further down, so at this point the getter is still null and these
        // two calls change nothing.
        beneficiaryAdapter?.setHasStableIds(true)
        viewModel.loadBeneficiaries(account)
        viewModel.setAddEnabled(addEnabled)
        viewModel.setDeleteHidden(!deleteHidden)
        binding?.apply {
            beneficiariesList.apply {
                layoutManager = LinearLayoutManager(this@BeneficiariesFragment.context)
                // Stable ids let rows keep their views across the partial rebinds in
                // updateViewTotals.
                adapter = BeneficiariesAdapter(this@BeneficiariesFragment).apply { setHasStableIds(true) }
            }
            primaryToggle.setOnClickListener {
                onAddPrimaryClicked()
            }
            accountMaskIcon.setOnClickListener {
                toggleAccountNumber()
            }
            accountNumber.setOnClickListener(BeneficiaryClickListener(this@BeneficiariesFragment, 0))
            editButton.setOnClickListener(ToggleClickListener(this@BeneficiariesFragment, 0))
            cancelButton.setOnClickListener(ToggleClickListener(this@BeneficiariesFragment, 1))
            saveButton.setOnClickListener(BeneficiaryClickListener(this@BeneficiariesFragment, 1))
            addBeneficiaryButton.setOnClickListener(FragmentClickListener(this@BeneficiariesFragment, FragmentClickListener.ADD_BENEFICIARY))
        }
        binding?.addButton?.setOnClickListener {
            onAddPrimaryClicked()
        }
        binding?.contingentToggle?.setOnClickListener {
            onAddContingentClicked()
        }
        binding?.addContingentButton?.setOnClickListener {
            onAddContingentClicked()
        }
        // Primary and contingent results each add their rows to the shared snapshot and pass them
        // to the adapter separately; an empty or null result only clears the flag.
        viewModel.primaryBeneficiaries.observe(
            viewLifecycleOwner,
            onSuccess = { primaryBeneficiaries ->
                primaryCount = primaryBeneficiaries?.size
                updateSubmitState()
                if (primaryBeneficiaries.isNullOrEmpty()) {
                    hasPrimaryBeneficiaries = false
                } else {
                    hasPrimaryBeneficiaries = true
                    // Copies are stored, so later edits to the shown rows do not change the
                    // snapshot.
                    for (beneficiaries in primaryBeneficiaries) {
                        oldBeneficiaries.add(beneficiaries.copy().toOldViewBeneficiaries())
                    }
                    beneficiaryAdapter?.updateBeneficiaries(primaryBeneficiaries)
                }
                viewModel.state.value?.apply {
                    hasPrimaryBeneficiaries = this@BeneficiariesFragment.hasPrimaryBeneficiaries
                    notifyPropertyChanged(55)
                }
            },
            onLoading = requireBaseFragment()::showSpinner,
            onFinished = requireBaseFragment()::hideSpinner,
            onError = { exception ->
                val message =
                    requireBaseFragment().buildGenericErrorMessage(
                        exception, null, "Error while loading primary beneficiaries: ", exception
                    )
                this.showError(
                    message
                )
            },
        )
        viewModel.contingentBeneficiaries.observe(
            viewLifecycleOwner,
            onSuccess = { contingentBeneficiaries ->
                contingentCount = contingentBeneficiaries?.size
                updateSubmitState()
                if (contingentBeneficiaries.isNullOrEmpty()) {
                    hasContingentBeneficiaries = false
                } else {
                    hasContingentBeneficiaries = true
                    for (beneficiaries in contingentBeneficiaries) {
                        oldBeneficiaries.add(beneficiaries.copy().toOldViewBeneficiaries())
                    }
                    beneficiaryAdapter?.updateBeneficiaries(contingentBeneficiaries)
                }
                viewModel.state.value?.apply {
                    hasContingentBeneficiaries = this@BeneficiariesFragment.hasContingentBeneficiaries
                    notifyPropertyChanged(22)
                }

            },
            onLoading = requireBaseFragment()::showSpinner,
            onFinished = requireBaseFragment()::hideSpinner,
            onError = { exception ->
                val message =
                    requireBaseFragment().buildGenericErrorMessage(
                        exception, null, "Error while loading contigent beneficiaries: ", exception
                    )
                this.showError(
                    message
                )
            },
        )
        // Runs after each onResume load; a null info leaves the state unchanged.
        viewModel.accountInfo.observe(
            viewLifecycleOwner,
            onSuccess = { info ->
                info?.let {
                    viewModel.state.value?.apply {
                        // This is stored before hasAccountNumber is computed, because that flag is
                        // derived from this value.
                        accountNumber = info.externalAcctId.toString()
                        notifyPropertyChanged(33)
                    }
                    // With a number present, the toggle runs from the unmasked state set in
                    // onResume and so shows the number masked.
                    hasAccountNumber = !viewModel.state.value?.accountNumber.isNullOrEmpty()
                    if (hasAccountNumber) {
                        toggleAccountNumber()
                    }
                    viewModel.state.value?.apply {
                        hasAccountNumber = this@BeneficiariesFragment.hasAccountNumber
                        notifyPropertyChanged(34)
                    }
                }
            },
            onLoading = requireBaseFragment()::showSpinner,
            onFinished = requireBaseFragment()::hideSpinner,
            onError = { exception ->
                val message =
                    requireBaseFragment().buildGenericErrorMessage(
                        exception, null, "Error while loading dependent: ", exception
                    )
                this.showError(
                    message
                )
            },
        )
        // After a delete succeeds, resets the add and delete flags and reloads both lists from
        // scratch; a null result does nothing.
        viewModel.deleteBeneficiary.observe(
            viewLifecycleOwner,
            onSuccess = {
                if (it != null) {
                    viewModel.setAddEnabled(addEnabled)
                    viewModel.setDeleteHidden(!deleteHidden)
                    beneficiaryAdapter?.beneficiaries = emptyList()
                    oldBeneficiaries.clear()
                    viewModel.loadBeneficiaries(account)
                }
            },
            onLoading = requireBaseFragment()::showSpinner,
            onFinished = requireBaseFragment()::hideSpinner,
            onError = { exception ->
                val message =
                    requireBaseFragment().buildGenericErrorMessage(
                        exception, null, "Error while deleting beneficiary: ", exception
                    )
                this.showError(
                    message
                )
            },
        )
        // After a share update succeeds, reloads through reloadBeneficiaries, which also turns off
        // percent mode, then resets the same flags.
        viewModel.sharesUpdate.observe(
            viewLifecycleOwner,
            onSuccess = {
                if (it != null) {
                    reloadBeneficiaries()
                    viewModel.setAddEnabled(addEnabled)
                    viewModel.setDeleteHidden(!deleteHidden)
                }
            },
            onLoading = requireBaseFragment()::showSpinner,
            onFinished = requireBaseFragment()::hideSpinner,
            onError = { exception ->
                val message =
                    requireBaseFragment().buildGenericErrorMessage(
                        exception, null, "Error while deleting beneficiary: ", exception
                    )
                this.showError(
                    message
                )
            },
        )
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view is not held; later binding calls become no-ops
        // until onCreateView runs again.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0
        const val INIT_MARKER = 0
    }
}
