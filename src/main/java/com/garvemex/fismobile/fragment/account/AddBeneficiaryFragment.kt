/*
 * Drives the beneficiary form. onCreate reads the beneficiary to edit from the navigation
 * arguments and sets the type from the view model's contingent flag. Only on a fresh start does it
 * reset the form and fill it, so a recreated screen keeps what the user typed. onViewCreated binds
 * the form and view model to the layout, wires the back, state, relationship, save, birth date and
 * dependent inputs, and observes three view model streams. Errors go to the result observer,
 * dependent picks from launcher refill the form, and the save shows the host's spinner while
 * running and goes back on success. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.garvemex.fismobile.fragment.account

import account.preferences.AddBeneficiaryClickListener
import account.preferences.AddBeneficiaryClickListener2
import account.preferences.AddBeneficiaryFragmentArgs
import account.preferences.AddBeneficiaryResultObserver
import account.preferences.BeneficiarySelectionObserver
import account.preferences.BirthDateSetListener
import account.preferences.PasswordVisibilityListener
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import beneficiaries.BeneficiariesViewModel
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries
import com.garvemex.fismobile.repository.model.profile.EmployeeRelationEnum
import databinding.FragmentAddBeneficiaryBinding
import java.util.Calendar
import picker.PickerDialogs
import util.navigateUp
import util.requireBaseFragment
import util.resolveViewModel

/**
 * Adds a beneficiary of the type the page chose, or edits the one it is given (argument viewBeneficiaries), on the
 * form of the page's view model; a saved beneficiary takes the screen back to the page.
 */
class AddBeneficiaryFragment : Fragment() {
    /**
     * Null outside the view's lifetime; only code running while the view exists may use it.
     */
    @JvmField var binding: FragmentAddBeneficiaryBinding? = null
    @JvmField val argsLazy = navArgs<AddBeneficiaryFragmentArgs>()
    /**
     * 1, or 2 when the view model's contingent flag is set; it is decided in onCreate.
     */
    @JvmField var beneficiaryType = 1
    /**
     * Null means a new beneficiary; non-null means edit mode, which also changes the save button's
     * label.
     */
    @JvmField var viewBeneficiaries: ViewBeneficiaries? = null
    /**
     * Starts at the current date; the birth date dialog opens on its year, month and day.
     */
    @JvmField val calendar: Calendar = Calendar.getInstance()
    /**
     * Resolved against the activity, so the form, dependents and events are shared with the screen
     * that opened this one and outlive this fragment.
     */
    val viewModel: BeneficiariesViewModel by lazy { resolveViewModel(BeneficiariesViewModel::class, { requireActivity() }, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBeneficiaries = argsLazy.value.viewBeneficiaries
        beneficiaryType = if (viewModel.contingent) 2 else 1
        // After recreation the form kept by the activity-scoped view model already holds the
        // user's input, so resetting or refilling it here would lose that input.
        if (savedInstanceState == null) {
            viewModel.startForm()
            // fill finds the relationship by comparing each EmployeeRelationEnum label, in the
            // current language, with the stored relationship text; when no label matches, the form
            // gets a null relationship.
            viewBeneficiaries?.let(::fill)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAddBeneficiaryBinding(inflater.inflate(R.layout.fragment_add_beneficiary, container, false))
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Not null here, because onCreateView has just set it.
        val binding = binding!!
        binding.form = viewModel.form
        binding.viewModel = viewModel
        binding.saveButton.setText(if (viewBeneficiaries == null) R.string.save else R.string.update)
        binding.backButton.setOnClickListener(AddBeneficiaryClickListener(this, 0))
        binding.stateInput.setOnClickListener(AddBeneficiaryClickListener(this, 1))
        binding.relationshipInput.setOnClickListener(AddBeneficiaryClickListener2(this, 0))
        binding.saveButton.setOnClickListener(AddBeneficiaryClickListener2(this, 1))
        binding.ssnInput.onFocusChangeListener = PasswordVisibilityListener(binding.ssnInput, 0)
        binding.birthDateInput.setOnClickListener {
            // Calendar months and DatePickerDialog months both count from 0, so the values pass
            // through unchanged.
            DatePickerDialog(requireContext(), BirthDateSetListener(this), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        binding.dependentInput.setOnClickListener {
            // Each dependent becomes an option keyed by its beneficiary number as text and
            // labelled by its first name, or by empty text when it has none; no dependent list
            // gives no options.
            val options = viewModel.dependents.getValue().orEmpty().map { "${it.beneficiaryNumber}" to it.firstName.orEmpty() }
            // A final option labelled None is appended after the dependents; a pick is handled by
            // the selection observer.
            PickerDialogs.showPicker(this, R.string.beneficiary_dependent, options + ("" to "None "), null)
                .selection.observe(viewLifecycleOwner, BeneficiarySelectionObserver(this, 1))
        }
        // Runs on every view creation, so the dependent list is requested again each time the view
        // comes back.
        viewModel.loadDependents()
        viewModel.errorsEvent.observe(viewLifecycleOwner, onSuccess = AddBeneficiaryResultObserver(this, 0)::onChanged)
        val host = requireBaseFragment()
        // Each dependent result is written into the form through applySelection; a null result
        // clears the pick as well.
        viewModel.launcher.observe(viewLifecycleOwner, onSuccess = { applySelection(this, it) }, onError = host::handleError)
        // A successful save returns to the previous screen, and the host's spinner is shown for as
        // long as the request runs.
        viewModel.saveEvent.observe(viewLifecycleOwner, onSuccess = { navigateUp() }, onLoading = host::showSpinner,
            onFinished = host::hideSpinner, onError = host::handleError)
    }

    /** Fills the form from [b], or empties it; [b]'s relationship label is read back as the relationship. */
    fun fill(b: ViewBeneficiaries?) =
        viewModel.form.fill(b, EmployeeRelationEnum.values().firstOrNull { getString(it.label) == b?.relationship })

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy until its next view
        // is created.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val INIT_MARKER = 0
        const val DEFAULT_INDEX = 0

        /** Fills the form from the picked dependent's details, or empties it and the pick ([details] null). */
        @JvmStatic
        fun applySelection(fragment: AddBeneficiaryFragment, details: ViewBeneficiaries?) {
            // With no details, the selected code and label are cleared before fill empties the
            // rest of the form.
            if (details == null) {
                fragment.viewModel.form.selectedCode = null
                fragment.viewModel.form.selectedLabel = null
            }
            fragment.fill(details)
        }
    }
}
