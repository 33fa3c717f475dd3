/*
 * Koin definitions for sign-in: four services from ApiModule, two providers and three view models,
 * all wired by parameter type.
 */
package com.garvemex.fismobile.di

import app.profile.LoginViewModel
import app.provider.LoginProvider
import app.provider.MfaAuthProvider
import auth.ProfileViewModel
import auth.SignInViewModel
import com.garvemex.fismobile.api.ApiModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The sign-in and two-factor services, providers and view models. */
val loginModule = module {
    single { get<ApiModule>().createApiUserService() }
    single { get<ApiModule>().createApiChallengeService() }
    single { get<ApiModule>().createApiRegistrationService() }
    single { get<ApiModule>().createTwoFaAuthApiService() }
    single { LoginProvider(get()) }
    single { MfaAuthProvider(get()) }
    viewModel { SignInViewModel(get(), get(), get()) }
    viewModel { LoginViewModel(get(), get(), get(), get()) }
    // This is auth.ProfileViewModel, a separate type from the app.profile one in accountsModule,
    // so both definitions can coexist.
    viewModel { ProfileViewModel(get()) }
}
