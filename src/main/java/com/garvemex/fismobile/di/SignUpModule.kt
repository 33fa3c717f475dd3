package com.garvemex.fismobile.di

import app.provider.RegistrationProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import verification.VerificationViewModel

/** The registration's provider and the sign-up's view model (ApiRegistrationService comes from the login module). */
val signUpModule = module {
    single { RegistrationProvider(get()) }
    viewModel { VerificationViewModel(get(), get()) }
}
