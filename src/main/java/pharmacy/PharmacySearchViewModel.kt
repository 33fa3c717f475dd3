/*
 * Holds the search form fields (name and radius), runs the pharmacy search into searchRequest, and
 * saves a pharmacy as soon as selectedPharmacy changes to a non-null item. The save runs on the
 * cabinet view model's participantRequest and scope, and the result is written into the cabinet's
 * participant. cabinet must be assigned before any selection is set, or the lateinit access
 * throws.
 */
package pharmacy

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.provider.ParticipantProvider
import app.provider.PharmacyProvider
import com.garvemex.fismobile.fragment.medicinecabinet.CreationMode
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetViewModel
import com.garvemex.fismobile.repository.model.drugs.DrugParticipant
import com.garvemex.fismobile.repository.model.pharmacy.Pharmacy
import com.garvemex.fismobile.viewmodel.ProviderListItem
import util.LoadableRequest
import util.SuspendCall
import util.suspendCall
import viewmodel.BaseViewModel
import kotlin.coroutines.Continuation

/**
 * The pharmacy search by name within a radius; the pharmacy chosen in [selectedPharmacy] becomes the
 * participant's: added in ADD mode, the participant updated in EDIT mode, in the cabinet's scope.
 */
class PharmacySearchViewModel(private val pharmacies: PharmacyProvider, private val participants: ParticipantProvider) :
    BaseViewModel() {
    @JvmField val name = ObservableField("")
    @JvmField val radius = ObservableField("5")
    @JvmField val selectedPharmacy = ObservableField<ProviderListItem>()

    /** The search results. */
    @JvmField val searchRequest = LoadableRequest<List<ProviderListItem>>()
    var mode = CreationMode.ADD
    lateinit var cabinet: MedicineCabinetViewModel

    init {
        selectedPharmacy.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // ObservableField notifies only when the value actually changes, so selecting the
                // same item again does not save twice. Setting null notifies but saves nothing.
                selectedPharmacy.get()?.let { save(it) }
            }
        })
    }

    suspend fun find() = suspendCall<List<Pharmacy>> {
        // A blank name is sent as null. radius must hold an integer string, default "5", or toInt
        // throws, and at most LIMIT (20) results are requested.
        pharmacies.searchPharmacies(name.get()?.ifBlank { null }, radius.get()!!.toInt(), null, LIMIT, it)
    }.map(::ProviderListItem)

    fun search() = searchRequest.loadInScope(viewModelScope) { find() }

    /**
     * In ADD mode only the pharmacy is sent. In EDIT mode the current participant, or a default
     * DrugParticipant when none is loaded, is copied with the new pharmacy, and either answer is
     * stored back into cabinet.participant.
     */
    private fun save(item: ProviderListItem) = cabinet.participantRequest.loadInScope(cabinet.viewModelScope) {
        (if (mode == CreationMode.ADD) participants.setPharmacy(item.pharmacy)
        else participants.updateParticipant((cabinet.participant.get() ?: DrugParticipant()).copy(pharmacy = item.pharmacy)))
            .also(cabinet.participant::set)
    }

    companion object {
        const val LIMIT = 20
    }
}

/** The search that focusing the name field starts. */
class SearchOnFocusBlock(viewModel: PharmacySearchViewModel, completion: Continuation<*>?) : SuspendCall({ viewModel.find() })
