/*
 * Koin definitions: one accounts service from ApiModule, one AccountsRepository over it, and two
 * view models.
 */
package com.garvemex.fismobile.di

import app.profile.ProfileViewModel
import com.garvemex.fismobile.api.ApiModule
import data.AccountsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.FilterViewModel

/** The accounts service, repository and view models. */
val accountsModule = module {
    single { get<ApiModule>().createApiAccountsService() }
    single { AccountsRepository(get()) }
    // FilterViewModel needs a parameter from the caller, and params.get() throws if none is
    // passed.
    viewModel { params -> FilterViewModel(params.get(), get()) }
    viewModel { ProfileViewModel(get()) }
}
