package com.garvemex.fismobile.di

import app.provider.DependentsProvider
import com.garvemex.fismobile.api.ApiModule
import dependents.DependentsViewModel
import dependents.EditDependentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The dependents service and provider, and the view models of the dependents list and the edit screen. */
val dependentsModule = module {
    single { get<ApiModule>().createApiDependentService() }
    single { DependentsProvider(get()) }
    viewModel { DependentsViewModel(get(), get()) }
    viewModel { params -> EditDependentViewModel(params.get(), get(), get()) }
}
