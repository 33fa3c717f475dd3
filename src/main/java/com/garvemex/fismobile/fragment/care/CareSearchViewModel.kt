package com.garvemex.fismobile.fragment.care

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.sma_service.QuanoTixService
import com.garvemex.fismobile.repository.model.provider.Location
import com.garvemex.fismobile.repository.model.provider.Provider
import util.LoadableRequest
import util.resolveViewModel
import viewmodel.BaseViewModel

/**
 * The find-care search that the screens of find_care_graph share: care type, query and distance, the providers
 * found and the one chosen, and the care locations near the device's last [location].
 */
class CareSearchViewModel(private val service: QuanoTixService) : BaseViewModel() {
    @JvmField val careType = ObservableField(QuanoTixFragment.CareType.PRIMARY_CARE)
    @JvmField val query = ObservableField("")
    @JvmField val distanceIndex = ObservableInt()
    @JvmField val providers = LoadableRequest<List<Provider>>()
    var provider: Provider? = null
    var location: android.location.Location? = null
    @JvmField val showMap = ObservableBoolean()
    @JvmField val nearby = LoadableRequest<List<Location>>()

    fun search(radius: Int) = providers.loadInScope(viewModelScope) {
        service.searchProviders(careType.get()!!.name, query.get()?.ifBlank { null }, radius)
    }

    fun loadNearby(showMap: Boolean) {
        this.showMap.set(showMap)
        nearby.loadInScope(viewModelScope) { service.nearbyLocations(location?.latitude, location?.longitude) }
    }
}

/** The find-care search of the graph holding this screen. */
fun Fragment.careSearch(owner: () -> ViewModelStoreOwner = { findNavController().getBackStackEntry(R.id.find_care_graph) }) =
    resolveViewModel(CareSearchViewModel::class, owner, null)
