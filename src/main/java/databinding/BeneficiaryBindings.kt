/*
 * Three hand-written bindings for the beneficiary pages. The list page takes its whole look from a
 * BeneficiariesViewModel's state, registering the state LiveData as local field 0 and the current
 * state object as field 1. The item row shows a beneficiary's name and share and keeps its percent
 * input in step. The add form binds each typed input to its form field once, when the form is set,
 * and on every rebind writes the picked values and chooses each input's error.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.profile.BeneficiaryValidationError
import app.profile.BeneficiaryValidationError.*
import beneficiaries.BeneficiariesViewModel
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries
import com.garvemex.fismobile.view.common.DetailsRow
import dates.DateFormats
import util.bindText

/** Binding of fragment_view_beneficiaries: the page follows [viewModel]'s state. */
class FragmentViewBeneficiariesBinding(root: View) : ViewDataBinding(null, root, 2) {
    @JvmField val accountName: TextView = root.requireViewById(R.id.account_name)
    @JvmField val accountNumber: TextView = root.requireViewById(R.id.account_number)
    @JvmField val accountMaskIcon: ImageView = root.requireViewById(R.id.account_mask_icon)
    @JvmField val beneficiariesList: RecyclerView = root.requireViewById(R.id.beneficiaries_list)
    @JvmField val primaryToggle: View = root.requireViewById(R.id.primary_toggle)
    @JvmField val addButton: View = root.requireViewById(R.id.add_button)
    @JvmField val contingentToggle: View = root.requireViewById(R.id.contingent_toggle)
    @JvmField val addContingentButton: View = root.requireViewById(R.id.add_contingent_button)
    @JvmField val addBeneficiaryButton: View = root.requireViewById(R.id.add_beneficiary_button)
    @JvmField val editButton: View = root.requireViewById(R.id.edit_button)
    @JvmField val cancelButton: View = root.requireViewById(R.id.cancel_button)
    @JvmField val saveButton: View = root.requireViewById(R.id.save_button)
    /**
     * Assigning registers the model's state LiveData as local field 0 (a null model drops it) and
     * schedules executeBindings.
     */
    var viewModel: BeneficiariesViewModel? = null
        set(value) {
            field = value
            updateLiveDataRegistration(0, value?.state)
            requestRebind()
        }

    override fun executeBindings() {
        // With no model or no state value yet, no view is touched and the layout's defaults stay.
        val state = viewModel?.state?.value ?: return
        // Registers the current state object as local field 1, so changes inside it also schedule
        // a rebind; each rebind moves the registration to the newest state.
        updateRegistration(1, state)
        accountName.text = state.accountName
        accountNumber.isVisible = state.hasAccountNumber
        accountMaskIcon.isVisible = state.hasAccountNumber
        // Each toggle shows while its kind has no beneficiary yet and its add button once it has
        // one: hasPrimaryBeneficiaries false shows primaryToggle and hides addButton.
        primaryToggle.isVisible = !state.hasPrimaryBeneficiaries
        addButton.isVisible = state.hasPrimaryBeneficiaries
        contingentToggle.isVisible = !state.hasContingentBeneficiaries
        addContingentButton.isVisible = state.hasContingentBeneficiaries
        // All five add controls share one flag: addEnabled true with canAddBeneficiary false
        // disables every one of them.
        for (add in listOf(primaryToggle, addButton, contingentToggle, addContingentButton, addBeneficiaryButton)) {
            add.isEnabled = state.addEnabled && state.canAddBeneficiary
        }
        // deleteHidden true shows cancel and save and hides edit; false does the reverse. canSave
        // alone decides whether save is enabled.
        editButton.isVisible = !state.deleteHidden
        cancelButton.isVisible = state.deleteHidden
        saveButton.isVisible = state.deleteHidden
        saveButton.isEnabled = state.canSave
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentViewBeneficiariesBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_view_beneficiaries, parent, attach)
    }
}

/** Binding of view_beneficiaries_item: a beneficiary with its share, as text or as a percent input. */
class ViewBeneficiariesItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val name: TextView = root.requireViewById(R.id.name)
    @JvmField val divider: View = root.requireViewById(R.id.divider)
    @JvmField val actionButton: View = root.requireViewById(R.id.action_button)
    @JvmField val percentLayout: LinearLayout = root.requireViewById(R.id.percent_layout)
    @JvmField val percentInput: EditText = root.requireViewById(R.id.percent_input)
    /**
     * A second name for percentInput, the same view.
     */
    @JvmField val input = percentInput
    @JvmField val rowAmount: DetailsRow = root.requireViewById(R.id.row_amount)
    @JvmField val share: TextView = root.requireViewById(R.id.share)
    @JvmField val beneficiariesErrorMessage: TextView = root.requireViewById(R.id.beneficiaries_error_message)
    var viewBeneficiaries: ViewBeneficiaries? = null
        set(value) {
            field = value
            requestRebind()
        }

    override fun executeBindings() {
        // A missing beneficiary or percentage counts as 0, so both the share text and the input
        // show 0.
        val percentage = viewBeneficiaries?.percentage ?: 0
        name.text = viewBeneficiaries?.firstName
        share.text = root.context.getString(R.string.beneficiary_share, percentage)
        // Set only when it differs, so that the row's percent watcher sees typing, not rebinding.
        if (percentInput.text.toString() != percentage.toString()) percentInput.setText(percentage.toString())
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean, component: Any?): ViewBeneficiariesItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_beneficiaries_item, parent, attach)
    }
}

/**
 * Binding of fragment_add_beneficiary: the inputs write to [form]'s fields; the picked values show as text. Once a
 * save was tried (the flags of [viewModel]'s formState), each field shows its error of the view model's list; the
 * relationship, birth date and state show theirs from the list alone.
 */
class FragmentAddBeneficiaryBinding(root: View) : ViewDataBinding(null, root, 2) {
    @JvmField val scrollView: ScrollView = root.requireViewById(R.id.scroll_view)
    @JvmField val backButton: View = root.requireViewById(R.id.back_button)
    @JvmField val dependentInput: TextView = root.requireViewById(R.id.dependent_input)
    @JvmField val firstNameInput: EditText = root.requireViewById(R.id.first_name_input)
    @JvmField val relationshipInput: TextView = root.requireViewById(R.id.relationship_input)
    @JvmField val ssnInput: EditText = root.requireViewById(R.id.ssn_input)
    @JvmField val birthDateInput: View = root.requireViewById(R.id.birth_date_input)
    @JvmField val birthDateText: TextView = root.requireViewById(R.id.birth_date_text)
    @JvmField val addressInput: EditText = root.requireViewById(R.id.address_input)
    @JvmField val address2Input: EditText = root.requireViewById(R.id.address2_input)
    @JvmField val cityInput: EditText = root.requireViewById(R.id.city_input)
    @JvmField val stateInput: TextView = root.requireViewById(R.id.state_input)
    @JvmField val zipInput: EditText = root.requireViewById(R.id.zip_input)
    @JvmField val saveButton: TextView = root.requireViewById(R.id.save_button)
    /**
     * Registers the form as local field 0, then binds the six typed inputs to their fields once
     * per assignment; the picked values (dependent, relationship, birth date, state) are written
     * only in executeBindings.
     */
    var form: BeneficiariesViewModel.Form? = null
        set(value) {
            field = value
            updateRegistration(0, value)
            value?.run {
                firstNameInput.bindText(firstName.value)
                ssnInput.bindText(ssn.value)
                addressInput.bindText(address.value)
                address2Input.bindText(address2.value)
                cityInput.bindText(city.value)
                zipInput.bindText(zip.value)
            }
            requestRebind()
        }
    /**
     * Registers the formState value held at this moment as local field 1, so changes inside that
     * object schedule a rebind.
     */
    var viewModel: BeneficiariesViewModel? = null
        set(value) {
            field = value
            updateRegistration(1, value?.formState?.value)
            requestRebind()
        }

    override fun executeBindings() {
        // Without a form nothing is written, errors included.
        val form = form ?: return
        dependentInput.text = form.selectedLabel
        // A null relationship or birth date clears its text.
        relationshipInput.text = form.relationship?.let { root.context.getString(it.label) }
        birthDateText.text = form.birthDate?.let(DateFormats::format)
        stateInput.text = form.state
        // Without a model the picked values still show, but no error is set or cleared.
        val errors = viewModel?.errors ?: return
        // Assumes formState holds a value whenever a model is set; otherwise this throws.
        val checked = viewModel!!.formState.value!!
        // Shows the message of the first listed error that is one of kinds, only when shown is
        // true; otherwise, or with none matching, error becomes null and any old one clears.
        // Example: errors [SSN_INVALID, FIRST_NAME_EMPTY] with firstNameChecked true and
        // ssnChecked false put FIRST_NAME_EMPTY's message on the first name and clear the SSN
        // error.
        fun TextView.showError(shown: Boolean, vararg kinds: BeneficiaryValidationError) {
            error = errors.firstOrNull { shown && it in kinds }?.let { root.context.getString(it.message) }
        }
        firstNameInput.showError(checked.firstNameChecked, FIRST_NAME_EMPTY, FIRST_NAME_INVALID_DIGITS)
        relationshipInput.showError(true, RELATIONSHIP_EMPTY)
        ssnInput.showError(checked.ssnChecked, SSN_EMPTY, SSN_INVALID)
        birthDateText.showError(true, BIRTH_DATE_EMPTY)
        // Address errors also need the field itself to report invalid; address2 only ever shows
        // the digits error, so an empty second line shows none.
        addressInput.showError(checked.addressChecked && !form.address.isValid, ADDRESS_EMPTY, ADDRESS_INVALID_DIGITS)
        address2Input.showError(checked.address2Checked && !form.address2.isValid, ADDRESS_INVALID_DIGITS)
        cityInput.showError(checked.cityChecked, CITY_EMPTY, CITY_INVALID_DIGITS)
        stateInput.showError(true, STATE_EMPTY)
        zipInput.showError(checked.zipChecked, ZIP_EMPTY, ZIP_INVALID)
    }
}
