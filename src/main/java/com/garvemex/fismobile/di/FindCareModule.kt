package com.garvemex.fismobile.di

import com.garvemex.fismobile.api.ApiModule
import com.garvemex.fismobile.fragment.care.CareSearchViewModel
import navigation.NavigationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The find-care service and view models, and the activity's navigation view model. */
val findCareModule = module {
    single { get<ApiModule>().createQuanoTixService() }
    viewModel { CareSearchViewModel(get()) }
    viewModel { NavigationViewModel() }
}
