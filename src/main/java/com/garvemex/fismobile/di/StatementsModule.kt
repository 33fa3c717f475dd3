/*
 * Koin definitions in which statements and tax forms each get a holder pairing a service with its
 * gateway, both created from the one ApiModule, plus four view models.
 */
package com.garvemex.fismobile.di

import app.provider.HsaStatementsServiceHolder
import app.provider.HsaTaxFormsServiceHolder
import com.garvemex.fismobile.api.ApiModule
import delivery.StatementsDeliveryPreferenceViewModel
import delivery.TaxFormsDeliveryPreferenceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import shared.Navigator
import viewmodel.StatementDeliveryViewModel

/** The statements and tax forms services (each with its gateway) and their screens' view models. */
val statementsModule = module {
    single { get<ApiModule>().let { HsaStatementsServiceHolder(it.createHSAStatementsService(), it.createHSAStatementsServiceGateway()) } }
    single { get<ApiModule>().let { HsaTaxFormsServiceHolder(it.createHSATaxFormsService(), it.createHSATaxFormsServiceGateway()) } }
    viewModel { StatementDeliveryViewModel(get()) }
    // Navigator is registered as a view model, so its lifetime follows the owner it is requested
    // from, like the other definitions here.
    viewModel { Navigator() }
    viewModel { StatementsDeliveryPreferenceViewModel(get()) }
    viewModel { TaxFormsDeliveryPreferenceViewModel(get()) }
}
