/*
 * View models for the opportunities screens. One loads the opportunity summary through the
 * participant provider; the other submits a typed contact detail through a supplied suspend
 * function and then navigates to a success screen. The email and mobile phone view models only
 * fill in that function and the destination.
 */
package com.garvemex.fismobile.fragment.opportunities

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.provider.ParticipantProvider
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.api.sma_service.EmailAddress
import com.garvemex.fismobile.api.sma_service.MobilePhone
import com.garvemex.fismobile.api.sma_service.OpportunitiesService
import com.garvemex.fismobile.repository.model.opportunity.OpportunitySummary
import viewmodel.BaseViewModel
import viewmodel.LoadState

/** The opportunity summary (count and score) sent with the participant summary. */
class OpportunitiesViewModel(private val provider: ParticipantProvider, private val session: Session) : BaseViewModel() {
    val summaryRequest = LoadState<OpportunitySummary>()

    fun load() = summaryRequest.loadInScope(viewModelScope) {
        // A null session token is sent as an empty string; the summary field of the provider's
        // result becomes the state's value.
        provider.summary(session.token.orEmpty(), forceRefreshSummary = false, forceSpan = false).summary
    }
}

/** A contact detail typed in [value]; once the server adds it, the screen [successId] shows. */
open class AddContactViewModel(private val successId: Int, private val add: suspend (String) -> Any) : BaseViewModel() {
    @JvmField val value = ObservableField("")
    val request = LoadState<Any>()

    fun submit(navController: NavController) = request.loadInScope(viewModelScope) {
        add(value.get().orEmpty().trim()).also { navController.navigate(successId) }
    }
}

class AddEmailAddressViewModel(service: OpportunitiesService) :
    AddContactViewModel(R.id.add_email_address_success_fragment, { service.addEmailAddress(EmailAddress(it)) })

class AddMobilePhoneViewModel(service: OpportunitiesService) :
    AddContactViewModel(R.id.add_mobile_phone_success_fragment, { service.addMobilePhone(MobilePhone(it)) })
