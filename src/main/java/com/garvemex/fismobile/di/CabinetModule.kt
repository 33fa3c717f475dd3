/*
 * Koin definitions for the medicine cabinet, where each get() is resolved by parameter type from
 * the singles here and in other modules.
 */
package com.garvemex.fismobile.di

import app.provider.DrugsProvider
import app.provider.ParticipantProvider
import com.garvemex.fismobile.api.ApiModule
import com.garvemex.fismobile.fragment.medicinecabinet.MedicineCabinetViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import search.PrescriptionSearchViewModel

/** The participant and drug services and providers, and the medicine cabinet's view models. */
val cabinetModule = module {
    single { get<ApiModule>().createParticipantService() }
    single { ParticipantProvider(get()) }
    // The drugs service is created inline rather than registered here as its own single, so this
    // provider holds the only instance.
    single { DrugsProvider(get<ApiModule>().createDrugsService()) }
    viewModel { MedicineCabinetViewModel(get(), get()) }
    viewModel { PrescriptionSearchViewModel(get()) }
}
