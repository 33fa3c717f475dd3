/*
 * Model and view models of the dependents screens. DependentsViewModel loads the list and one
 * tapped dependent's details. EditDependentViewModel wraps those details in a DependentForm of
 * validated fields and loads the participant's accounts, marking those the dependent has. Its save
 * turns a form back into a copy of the original details and sends it to the service.
 * DependentError gives the message resource for each problem a save can report, and
 * ValidateDependent wraps save as a SuspendCall.
 */
package dependents

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.viewModelScope
import app.provider.DependentsProvider
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.service.ApiDependentService
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.profile.Dependent
import com.garvemex.fismobile.repository.model.profile.DependentDetails
import data.AccountsRepository
import util.Selectable
import util.SuspendCall
import util.ValidatedField
import util.ValidationRule
import util.ValidationType
import util.ValidationType.ALLOWED_SYMBOLS_TAG
import util.ValidationType.NOT_BLANK
import util.ValidationType.ZIP
import viewmodel.BaseViewModel
import viewmodel.SingleEvent

/** What the edit screen's save can find wrong, with its text. */
enum class DependentError(val message: Int) {
    /**
     * Each entry only carries a string resource id. The enum does no checking itself; whatever
     * validates the form picks the entries to report.
     */
    INVALID_PHONE(R.string.dependent_editor_error_phone),
    ADDRESS_EMPTY(R.string.dependent_editor_error_address_required),
    ADDRESS_INVALID_DIGITS(R.string.dependent_editor_error_address_invalid_digits),
    CITY_EMPTY(R.string.dependent_editor_error_city_required),
    CITY_INVALID_DIGITS(R.string.dependent_editor_error_city_invalid_digits),
    STATE_EMPTY(R.string.dependent_editor_error_state_required),
    ZIP_EMPTY(R.string.dependent_editor_error_zip_empty),
    ZIP_INVALID(R.string.dependent_editor_error_zip_5_char),
    SHIPPING_ADDRESS_EMPTY(R.string.dependent_editor_error_shipping_address_required),
    SHIPPING_ADDRESS_INVALID_DIGITS(R.string.dependent_editor_error_shipping_invalid_digits),
    SHIPPING_CITY_EMPTY(R.string.dependent_editor_error_shipping_city_required),
    SHIPPING_CITY_INVALID_DIGITS(R.string.dependent_editor_error_shipping_city_invalid_digits),
    SHIPPING_STATE_EMPTY(R.string.dependent_editor_error_shipping_state_required),
    SHIPPING_ZIP_EMPTY(R.string.dependent_editor_error_shipping_zip_empty),
    SHIPPING_ZIP_INVALID(R.string.dependent_editor_error_shipping_zip_5_char),
}

/** The edit screen's fields, filled from [d]; [state] and [shippingState] are state codes, [accounts] account ids. */
class DependentForm(d: DependentDetails) {
    /**
     * Each field gets one ValidationRule per listed type, named by the type's name, and starts
     * from the stored text, which may be null.
     */
    @JvmField val phone = field(d.phone, ValidationType.PHONE)
    /**
     * First address lines and cities must be non-blank and keep to the allowed symbols. Second
     * lines only have the symbol rule, so they may be left empty.
     */
    @JvmField val address1 = field(d.address1, NOT_BLANK, ALLOWED_SYMBOLS_TAG)
    @JvmField val address2 = field(d.address2, ALLOWED_SYMBOLS_TAG)
    @JvmField val city = field(d.city, NOT_BLANK, ALLOWED_SYMBOLS_TAG)
    /**
     * State codes are plain strings, not validated fields. A missing state becomes an empty string
     * rather than null.
     */
    @JvmField var state = d.state.orEmpty()
    @JvmField val zip = field(d.zip, NOT_BLANK, ZIP)
    /**
     * The form starts with a shipping address only when the details have a first shipping line. A
     * shipping city or zip without that line still fills its field, but save drops it unless this
     * flag is turned on.
     */
    @JvmField var hasShippingAddress = d.shippingAddress1 != null
    @JvmField val shippingAddress1 = field(d.shippingAddress1, NOT_BLANK, ALLOWED_SYMBOLS_TAG)
    @JvmField val shippingAddress2 = field(d.shippingAddress2, ALLOWED_SYMBOLS_TAG)
    @JvmField val shippingCity = field(d.shippingCity, NOT_BLANK, ALLOWED_SYMBOLS_TAG)
    @JvmField var shippingState = d.shippingState.orEmpty()
    @JvmField val shippingZip = field(d.shippingZip, NOT_BLANK, ZIP)
    /**
     * Holds the ids of the accounts covering the dependent. loadAccounts matches them against each
     * account's flexAccountId.
     */
    @JvmField var accounts = d.accounts

    /**
     * For example, field(d.zip, NOT_BLANK, ZIP) gives a field holding the stored zip, with two
     * rules named after NOT_BLANK and ZIP.
     */
    private fun field(text: String?, vararg types: ValidationType) = ValidatedField(types.map { ValidationRule(it.name, it) }, text)
}

/** The dependents list: its load, and the details of a tapped dependent. */
class DependentsViewModel(private val provider: DependentsProvider, private val service: ApiDependentService) : BaseViewModel() {
    val dependents = SingleEvent<List<Dependent>>()
    val details = SingleEvent<DependentDetails?>()

    /**
     * The block's one argument from launch is passed to the provider after three null arguments.
     */
    fun load() = dependents.launch(viewModelScope) { provider.dependents(null, null, null, it) }

    /**
     * Details are fetched by the tapped dependent's dependentId, and the event's type allows a
     * null result.
     */
    fun loadDetails(dependent: Dependent) = details.loadInScope(viewModelScope) { service.dependentDetails(dependent.dependentId) }
}

/** The edit screen of [original]: its [form] (also read as [details] and [dependent]), errors, accounts and save. */
class EditDependentViewModel(
    private val original: DependentDetails,
    private val service: ApiDependentService,
    private val repository: AccountsRepository,
) : BaseViewModel() {
    /**
     * details and dependent name this same DependentForm object, so a change made through any of
     * the three names is seen through the others.
     */
    @JvmField val form = DependentForm(original)
    @JvmField val details = form
    @JvmField val dependent = form
    @JvmField val errorList = ObservableArrayList<DependentError>()
    @JvmField val errorsEvent = SingleEvent<List<DependentError>>()
    /** The save's answer. */
    @JvmField val launcher = SingleEvent<DependentDetails>()
    /** The participant's accounts, those covering the dependent checked. */
    val accounts = SingleEvent<List<Selectable<Account>>>()

    fun loadAccounts() = accounts.loadInScope(viewModelScope) {
        // Each account is checked when its flexAccountId is among the form's account ids at load
        // time. The flag is fixed in each Selectable then, so later edits to form.accounts don't
        // re-check loaded rows.
        repository.accounts().map { Selectable(it, it.flexAccountId in form.accounts) }
    }

    /** Sends the dependent with [form]'s values; the shipping address only when the form has one. */
    suspend fun save(form: DependentForm): DependentDetails = with(form) {
        // Blank or null values become null, so clearing a field removes it from the saved details.
        // For example, "  " is sent as null.
        fun ValidatedField<String>.text() = value()?.takeIf { it.isNotBlank() }
        // Shipping fields are sent only while the form has a shipping address. Otherwise every
        // shipping value, the state included, is sent as null.
        fun ValidatedField<String>.shipping() = if (hasShippingAddress) text() else null
        // The update is a copy of original, so anything the form doesn't hold keeps the original's
        // value. The state is sent as held, even when empty. The form passed in is the one saved,
        // which need not be this view model's form.
        service.updateDependent(original.dependentId, original.copy(phone = phone.text(), address1 = address1.text(),
            address2 = address2.text(), city = city.text(), state = state, zip = zip.text(),
            shippingAddress1 = shippingAddress1.shipping(), shippingAddress2 = shippingAddress2.shipping(),
            shippingCity = shippingCity.shipping(), shippingState = shippingState.takeIf { hasShippingAddress },
            shippingZip = shippingZip.shipping(), accounts = accounts))
    }
}

/** Saves [form] for [vm] (FragmentClickListener's save on the edit screen). */
class ValidateDependent(vm: EditDependentViewModel, form: DependentForm, completion: Any?) : SuspendCall({ vm.save(form) })
