package com.garvemex.fismobile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garvemex.fismobile.repository.model.pharmacy.Pharmacy

/** A row of the pharmacy search results, with the place the selection event reports. */
class ProviderListItem(val pharmacy: Pharmacy) {
    val latitude = MutableLiveData(pharmacy.latitude)
    val longitude = MutableLiveData(pharmacy.longitude)
}
