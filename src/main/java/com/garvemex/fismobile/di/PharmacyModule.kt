package com.garvemex.fismobile.di

import app.provider.PharmacyProvider
import com.garvemex.fismobile.api.ApiModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pharmacy.PharmacySearchViewModel
import savings.SavingsViewModel

/** The pharmacy service and provider, the pharmacy search and the savings view models. */
val pharmacyModule = module {
    single { PharmacyProvider(get<ApiModule>().createPharmacyService()) }
    viewModel { PharmacySearchViewModel(get(), get()) }
    viewModel { SavingsViewModel(get()) }
}
