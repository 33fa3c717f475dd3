/*
 * Koin definitions for opportunities: the conditions and opportunities services as singles, and
 * four view models that receive them by type.
 */
package com.garvemex.fismobile.di

import app.provider.ConditionsProvider
import com.garvemex.fismobile.api.ApiModule
import com.garvemex.fismobile.fragment.opportunities.AddEmailAddressViewModel
import com.garvemex.fismobile.fragment.opportunities.AddMobilePhoneViewModel
import com.garvemex.fismobile.fragment.opportunities.OpportunitiesViewModel
import conditions.VendorConditionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The conditions and opportunities services, and the opportunity, contact and condition view models. */
val opportunitiesModule = module {
    single { get<ApiModule>().createConditionsService() }
    single { get<ApiModule>().createOpportunitiesService() }
    // A new ConditionsProvider is built for each VendorConditionsViewModel rather than registered,
    // so no two of these view models share one.
    viewModel { VendorConditionsViewModel(ConditionsProvider(get()), get()) }
    viewModel { OpportunitiesViewModel(get(), get()) }
    viewModel { AddEmailAddressViewModel(get()) }
    viewModel { AddMobilePhoneViewModel(get()) }
}
