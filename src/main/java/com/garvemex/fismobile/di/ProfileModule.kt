/*
 * Koin definitions for profile data: the employee and participant HSA services, a
 * ParticipantService, two providers and four view models, all wired by type.
 */
package com.garvemex.fismobile.di

import app.profile.AccountFormViewModel
import app.profile.ParticipantHsaViewModel
import app.provider.EmployeeProvider
import app.provider.ParticipantHsaProvider
import com.garvemex.fismobile.api.ApiModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import participant.ParticipantService
import profile.OnboardingStateViewModel
import viewmodel.AccountPreferencesViewModel

/** The profile and HSA services and providers, the feature flags, and the profile forms' view models. */
val profileModule = module {
    single { get<ApiModule>().createApiEmployeeService() }
    single { get<ApiModule>().createParticipantHsaService() }
    // This is participant.ParticipantService, a class built with no arguments, not the Retrofit
    // interface of the same name in api.sma_service.
    single { ParticipantService() }
    single { EmployeeProvider(get(), get()) }
    single { ParticipantHsaProvider(get()) }
    viewModel { AccountFormViewModel(get(), get(), get()) }
    viewModel { AccountPreferencesViewModel(get(), get()) }
    // The caller must pass the parameter, because params.get() throws when none is given.
    viewModel { params -> OnboardingStateViewModel(params.get()) }
    viewModel { ParticipantHsaViewModel(get()) }
}
