package beneficiaries

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile.BeneficiaryValidationError
import app.provider.ViewBeneficiariesProvider
import com.garvemex.fismobile.api.model.ApiUpdatedBeneficiariesRequest
import com.garvemex.fismobile.api.service.ApiViewBeneficiariesService
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.AccountInfo
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries
import com.garvemex.fismobile.repository.model.profile.EmployeeRelationEnum
import java.util.Date
import util.SuspendCall
import util.ValidatedField
import util.ValidationRule
import util.ValidationType
import util.ValidationType.ALLOWED_SYMBOLS_TAG
import util.ValidationType.NOT_BLANK
import util.suspendCall
import viewmodel.BaseViewModel
import viewmodel.SingleEvent

/**
 * The beneficiaries page and the add screen of one account, shared through the activity: the page's [state] and
 * loads, the add screen's [form], its validation [errors] and the calls that save, update and delete.
 */
class BeneficiariesViewModel(
    private val provider: ViewBeneficiariesProvider,
    private val service: ApiViewBeneficiariesService,
) : BaseViewModel() {
    /** What the page shows of the account and whether adding, saving and deleting are offered. */
    class State : BaseObservable() {
        var accountName: String? = null
        var accountNumber: String? = null
        var canAddBeneficiary = true
        var canSave = false
        var hasPrimaryBeneficiaries = false
        var hasContingentBeneficiaries = false
        var hasAccountNumber = false
        var addEnabled = true
        var deleteHidden = false
    }

    /** The add screen's fields; the picked dependent is [selectedCode] and [selectedLabel]. */
    class Form : BaseObservable() {
        @JvmField val firstName = field(NOT_BLANK, ALLOWED_SYMBOLS_TAG)
        @JvmField val ssn = field(NOT_BLANK, ValidationType.SSN)
        @JvmField val address = field(NOT_BLANK, ALLOWED_SYMBOLS_TAG)
        @JvmField val address2 = field(ALLOWED_SYMBOLS_TAG)
        @JvmField val city = field(NOT_BLANK, ALLOWED_SYMBOLS_TAG)
        @JvmField val zip = field(NOT_BLANK, ValidationType.ZIP)
        @JvmField var relationship: EmployeeRelationEnum? = null
        @JvmField var birthDate: Date? = null
        @JvmField var state = ""
        @JvmField var selectedCode: String? = null
        @JvmField var selectedLabel: String? = null

        fun setState(code: String) {
            state = code
            notifyChange()
        }

        /** Fills the fields from [b], or empties them; [relationship] is [b]'s relationship label read back. */
        fun fill(b: ViewBeneficiaries?, relationship: EmployeeRelationEnum?) {
            listOf(firstName to b?.firstName, ssn to b?.beneficiarySsn, address to b?.address, address2 to b?.address2,
                city to b?.city, zip to b?.zip).forEach { (field, text) -> field.value.set(text) }
            this.relationship = relationship
            birthDate = b?.birthDate
            setState(b?.state.orEmpty())
        }

        private fun field(vararg types: ValidationType) = ValidatedField<String>(types.map { ValidationRule(it.name, it) }, null)
    }

    val state = MutableLiveData(State())
    @JvmField var form = Form()
    @JvmField val formState = MutableLiveData(FormState())
    @JvmField val errors = ObservableArrayList<BeneficiaryValidationError>()
    @JvmField var errorsEvent = SingleEvent<List<BeneficiaryValidationError>>()
    val primaryBeneficiaries = SingleEvent<List<ViewBeneficiaries>?>()
    val contingentBeneficiaries = SingleEvent<List<ViewBeneficiaries>?>()
    val accountInfo = SingleEvent<AccountInfo?>()
    val deleteBeneficiary = SingleEvent<Any?>()
    val sharesUpdate = SingleEvent<Any?>()
    /** A delete's answer, which reloads the page. */
    @JvmField val beneficiaryLauncher = deleteBeneficiary
    /** A shares update's answer, which leaves share editing and reloads the page. */
    @JvmField val updateLauncher = sharesUpdate
    /** The details of the dependent picked on the add screen. */
    @JvmField var launcher = SingleEvent<ViewBeneficiaries?>()
    val dependents = SingleEvent<List<ViewBeneficiaries>>()
    var saveEvent = SingleEvent<ViewBeneficiaries>()
    @JvmField var contingent = false
    @JvmField var adding = false
    @JvmField var listVisible = true

    fun setContingent(value: Boolean) {
        contingent = value
    }

    fun setAdding(value: Boolean) {
        adding = value
    }

    fun setListVisible(value: Boolean) {
        listVisible = value
    }

    fun setAddEnabled(value: Boolean) = state.value!!.run {
        addEnabled = value
        notifyChange()
    }

    fun setDeleteHidden(value: Boolean) = state.value!!.run {
        deleteHidden = value
        notifyChange()
    }

    /** Loads both lists; answers of earlier loads, deletes and updates are forgotten, so a page shown later gets only new ones. */
    fun loadBeneficiaries(account: Account) {
        listOf(primaryBeneficiaries, contingentBeneficiaries, accountInfo, deleteBeneficiary, sharesUpdate).forEach { it.reset() }
        primaryBeneficiaries.launch(viewModelScope) { provider.viewBeneficiaries(account.flexAccountId, null, null, 1, null, it) }
        contingentBeneficiaries.launch(viewModelScope) { provider.viewBeneficiaries(account.flexAccountId, null, null, 2, null, it) }
    }

    fun loadAccountInfo(account: Account) = accountInfo.loadInScope(viewModelScope) { service.accountInfo(account.flexAccountId) }

    suspend fun updateBeneficiaries(requests: List<ApiUpdatedBeneficiariesRequest>, account: Account) =
        service.updateBeneficiaries(account.flexAccountId, requests)

    suspend fun removeBeneficiary(account: Account, beneficiary: ViewBeneficiaries) =
        service.deleteBeneficiary(account.flexAccountId, beneficiary.beneficiaryNumber!!)

    /** Starts the add screen afresh: an empty form and none of an earlier visit's answers. */
    fun startForm() {
        form = Form()
        formState.value = FormState()
        errors.clear()
        errorsEvent = SingleEvent()
        launcher = SingleEvent()
        saveEvent = SingleEvent()
    }

    fun loadDependents() = dependents.launch(viewModelScope) { provider.dependents(null, null, null, it) }

    suspend fun dependentDetails(code: String) =
        suspendCall<List<ViewBeneficiaries>> { provider.dependents(code, null, null, it) }.firstOrNull()

    /** Adds ([isNew]) or updates the beneficiary of the form; the form's SSN goes in place of [ssn] when entered. */
    fun saveBeneficiary(account: Account, relationship: String, typeCde: Int, isNew: Boolean, beneficiaryNumber: Int,
                        percentage: Int, ssn: String, lastUpdateDte: Date) {
        val beneficiary = ViewBeneficiaries(beneficiaryNumber, typeCde, form.firstName.value.get(), relationship,
            form.ssn.value.get().orEmpty().ifEmpty { ssn }, form.birthDate, form.address.value.get(), form.address2.value.get(),
            form.city.value.get(), form.state, form.zip.value.get(), percentage, lastUpdateDte)
        saveEvent.loadInScope(viewModelScope) {
            if (isNew) service.addBeneficiary(account.flexAccountId, beneficiary)
            else service.updateBeneficiary(account.flexAccountId, beneficiaryNumber, beneficiary)
        }
    }
}

/** Whether a save was tried, so that each field shows its errors. */
class FormState : BaseObservable() {
    @JvmField var firstNameChecked = false
    @JvmField var ssnChecked = false
    @JvmField var addressChecked = false
    @JvmField var address2Checked = false
    @JvmField var cityChecked = false
    @JvmField var zipChecked = false
}

/** Updates the shares of [requests] on [account] (BeneficiaryClickListener's save). */
class BeneficiariesUpdateBlock(vm: BeneficiariesViewModel, requests: List<ApiUpdatedBeneficiariesRequest>, account: Account, completion: Any?) :
    SuspendCall({ vm.updateBeneficiaries(requests, account) })

/** Deletes [beneficiary] from [account] (DeleteBeneficiaryAction's confirmation). */
class DeleteBeneficiaryBlock(vm: BeneficiariesViewModel, account: Account, beneficiary: ViewBeneficiaries, completion: Any?) :
    SuspendCall({ vm.removeBeneficiary(account, beneficiary) })

/** Loads the details of the dependent under [code] (BeneficiarySelectionObserver's pick). */
class LoadDetailsBlock(vm: BeneficiariesViewModel, code: String, completion: Any?) : SuspendCall({ vm.dependentDetails(code) })
